/*
 * Encrypts and decrypts bytes and strings with a javax.crypto cipher, and converts between byte
 * arrays and digit strings. A string is turned into bytes, encrypted, and written as two digits
 * per byte. Decryption reads those digits back into bytes and decrypts them. The static radix and
 * algorithm must be set before any conversion or construction, because every method reads them.
 */
package unnamed;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class represents the implementation of the CipherUtil.
 *
 */
public class CipherUtil {

    /**
     * Digit base used by both converters; the layout of two digits per byte holds with radix 16,
     * where any value in 0..255 fits in at most two digits.
     */
    public static int radix;
    public static String algorithm;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * This method allows to convert input byte to string.
     *
     * @param bytes the byte which should be converted.
     * @return the result hex string.
     */
    public static String byteArr2HexStr(byte[] bytes) {
        int iLen = bytes.length;
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = bytes[i];
            // Java bytes are signed, so negative values are lifted into 0..255; with radix 16,
            // byte -1 becomes 255 and prints as ff.
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // Values below radix get a leading zero so that each byte takes two characters, e.g.
            // 10 becomes 0a in radix 16.
            if (intTmp < radix) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, radix));
        }
        return sb.toString();
    }

    /**
     * This method allows to convert input string to byte[].
     *
     * @param hexStr the string which should be converted.
     * @return the resulted byte[].
     */
    public static byte[] hexStr2ByteArr(String hexStr) {
        byte[] bs = hexStr.getBytes();
        int bit;
        int iLen = bs.length;
        byte[] bytes = new byte[iLen / 2];
        // Each step reads two characters, so the input is expected to have an even length; with
        // radix 16, 0aff yields the bytes 10 and -1.
        for (int i = 0; i < iLen; i = i + 2) {
            String strTmp = new String(bs, i, 2);
            bit = Integer.parseInt(strTmp, radix);
            bytes[i / 2] = (byte) bit;
        }
        return bytes;
    }

    public CipherUtil(String keyByteStr) {
        try {
            Key key = getKey(keyByteStr.getBytes());
            encryptCipher = Cipher.getInstance(algorithm);
            encryptCipher.init(Cipher.ENCRYPT_MODE, key);
            decryptCipher = Cipher.getInstance(algorithm);
            decryptCipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
        }
    }

    public byte[] encrypt(byte[] bytes)
            throws javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException {
        return encryptCipher.doFinal(bytes);
    }

    public String encrypt(String source) throws javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException {
        return CipherUtil.byteArr2HexStr(encrypt(source.getBytes()));
    }

    public byte[] decrypt(byte[] bytes)
            throws javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException {
        return decryptCipher.doFinal(bytes);
    }

    public String decrypt(String destinationHexString)
            throws javax.crypto.BadPaddingException,
            javax.crypto.IllegalBlockSizeException {

        return new String(decrypt(CipherUtil.hexStr2ByteArr(destinationHexString)));
    }

    private Key getKey(byte[] arrBTmp) {
        // The key is always 8 bytes long: shorter input is padded with zero bytes and longer input
        // is cut after its first 8 bytes.
        byte[] arrB = new byte[8];
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }
        Key key = new SecretKeySpec(arrB, algorithm);
        return key;
    }

}
