/*
 * Signs an APK with apksig using a fresh 2048-bit RSA key pair and a self-signed SHA256withRSA
 * certificate, both made on each call, with the v1 and v2 schemes enabled.
 */
package unnamed;

import com.android.apksig.KeyConfig;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

/**
 * Signs an APK (v1 and v2 schemes) with a key pair and self-signed certificate made for the call.
 */
public class ApkSigner {
	private final String name;

	/**
	 * @param name the signer name; v1 signing writes META-INF/name.SF and name.RSA.
	 */
	public ApkSigner(String name) {
		this.name = name;
	}

	public void sign(String inApk, String outApk) throws Exception {
		// Each call makes a new key, so APKs signed by separate calls carry different certificates
		// and one cannot install as an update of another.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keyPair = generator.generateKeyPair();
		X500Name subject = new X500Name("CN=" + name);
		Date from = new Date();
		// Validity runs about 30 years: 30 × 365 × 86,400,000 ms = 946,080,000,000 ms, past the
		// int range, which the 30L literal keeps the product from overflowing.
		Date to = new Date(from.getTime() + 30L * 365 * 24 * 60 * 60 * 1000);
		// The serial number is the current time in milliseconds, and the issuer equals the
		// subject, which is what makes the certificate self-signed.
		X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
				new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(from.getTime()), from, to, subject, keyPair.getPublic())
						.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
		com.android.apksig.ApkSigner.SignerConfig signer = new com.android.apksig.ApkSigner.SignerConfig.Builder(
				name, new KeyConfig.Jca(keyPair.getPrivate()), Collections.singletonList(certificate)).build();
		new com.android.apksig.ApkSigner.Builder(Collections.singletonList(signer))
				.setInputApk(new File(inApk))
				.setOutputApk(new File(outApk))
				.setV1SigningEnabled(true)
				.setV2SigningEnabled(true)
				.build()
				.sign();
	}
}
