/*
 * Robolectric tests for the dialog that packs a site as an installable, signed app. openBuilder
 * opens it from the floating menu, fill types every field and ticks both boxes, and pack clicks
 * build, then polls isReady because the build does not finish inside the click. The APK is checked
 * with apksig for a v2 signature and then opened as a zip: manifest walks the binary manifest with
 * the axml reader into a flat map, arscPaths lists the res/ paths in the resources.arsc string
 * pool, and entry reads whole entries. The second test covers rejected input, a failed signing and
 * clearing the fields.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.menuItem;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.apksig.ApkVerifier;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pxb.android.axml.AxmlReader;
import pxb.android.axml.AxmlVisitor;
import pxb.android.axml.NodeVisitor;

/** The web-app builder (jobs W): the dialog packs a site as a signed 001 app. */
@RunWith(RobolectricTestRunner.class)
public class WebAppBuilderTest {

    /** The floating menu's "网页打包" item. */
    static Dialog openBuilder(MainActivity a) {
        return menuItem(a, 7);
    }

    static EditText field(Dialog d, int id) {
        return (EditText) d.findViewById(id);
    }

    static void fill(Dialog d, String pkg, String build) {
        field(d, R.id.pack_input_name).setText("My App");
        field(d, R.id.pack_input_package).setText(pkg);
        field(d, R.id.pack_input_version_name).setText("2.5");
        field(d, R.id.pack_input_version_code).setText(build);
        field(d, R.id.pack_input_path).setText("myapp");
        field(d, R.id.pack_input_desc).setText("A site");
        field(d, R.id.pack_input_url).setText("https://site.test/app");
        field(d, R.id.pack_input_extra).setText("console.log('hi');");
        field(d, R.id.pack_input_tag).setText("TestAgent/1.0");
        ((CheckBox) d.findViewById(R.id.pack_check_fullscreen)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.pack_check_landscape)).setChecked(true);
    }

    static void pack(MainActivity a, Dialog d) throws InterruptedException {
        d.findViewById(R.id.pack_build).performClick();
        // 600 rounds of 100 ms allow up to 60 seconds; idle in each round lets posted main-thread
        // updates, such as the status text, run.
        for (int i = 0; i < 600 && !a.isReady; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static byte[] entry(ZipFile zip, String name) throws Exception {
        try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; a count of 0 stops it
            // too.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Every attribute of the binary manifest, as "element/name" (a meta-data by its name) to value. */
    static Map<String, Object> manifest(byte[] axml) throws Exception {
        final Map<String, Object> attrs = new HashMap<>();
        new AxmlReader(axml).accept(new AxmlVisitor(manifestChild(attrs, "")));
        return attrs;
    }

    static NodeVisitor manifestChild(final Map<String, Object> attrs, final String element) {
        return new NodeVisitor() {
            String metaName;

            @Override
            public void attr(String ns, String name, int id, int type, Object value) {
                // A meta-data name is not stored but becomes the key prefix for its later
                // attributes, so meta-data name=mtua value=X lands as "mtua/value".
                if (name.equals("name") && element.equals("meta-data")) {
                    metaName = (String) value;
                } else {
                    // Other elements are keyed by their tag name, so a repeated element overwrites
                    // the earlier values for the same key.
                    attrs.put((metaName != null ? metaName : element) + "/" + name, value);
                }
            }

            @Override
            public NodeVisitor child(String ns, String name) {
                // Each child gets a fresh visitor, so metaName never leaks from one element to the
                // next.
                return manifestChild(attrs, name);
            }
        };
    }

    /** The "res/..." paths in resources.arsc's global string pool (UTF-8 or UTF-16). */
    static java.util.List<String> arscPaths(byte[] arsc) {
        ByteBuffer b = ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN);
        // The table header size at offset 2 locates the global string pool chunk right after it;
        // the pool header holds the string count at +8, the flags at +16 and the string data start
        // at +20, and its offset array begins at +28.
        int pool = b.getShort(2) & 0xffff, count = b.getInt(pool + 8), flags = b.getInt(pool + 16), start = pool + b.getInt(pool + 20);
        // 0x100 is the pool's UTF-8 flag; without it the strings are UTF-16.
        boolean utf8 = (flags & 0x100) != 0;
        java.util.List<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            int at = start + b.getInt(pool + 28 + 4 * i);
            String s;
            if (utf8) {
                // A UTF-8 entry first gives its length in UTF-16 units, one byte or two if the
                // high bit is set, which is skipped; the byte length follows.
                at += (arsc[at] & 0x80) != 0 ? 2 : 1;
                int len = arsc[at] & 0x7f;
                if ((arsc[at] & 0x80) != 0) {
                    // In the two-byte form the low 7 bits are the high part: bytes 0x81 0x05 give
                    // (1 << 8) | 5 = 261.
                    len = (len << 8) | (arsc[++at] & 0xff);
                }
                // at points at the last length byte, so the text begins one byte later.
                s = new String(arsc, at + 1, len, StandardCharsets.UTF_8);
            } else {
                // A UTF-16 entry has a 16-bit unit count and then the units, so 2 bytes are
                // skipped and len * 2 bytes decoded.
                int len = b.getShort(at) & 0xffff;
                s = new String(arsc, at + 2, len * 2, StandardCharsets.UTF_16LE);
            }
            if (s.startsWith("res/")) {
                paths.add(s);
            }
        }
        return paths;
    }

    @Test
    public void packsTheSiteAsASignedWebAppThatCarriesWhatWasTyped() throws Exception {
        MainActivity a = start();
        Dialog d = openBuilder(a);
        fill(d, "com.example.site", "7");
        File icon = new File(a.getCacheDir(), "picked.png");
        // The picked icon is a copy of the launcher icon, so the packed icon can later be compared
        // byte for byte.
        Files.write(icon.toPath(), Files.readAllBytes(new File("src/main/res/mipmap/ic_launcher.png").toPath()));
        d.findViewById(R.id.pack_icon).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The pick intent, started for a result, is answered with the copy's file URI.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(icon)));
        pack(a, d);

        assertEquals("打包成功", ((TextView) d.findViewById(R.id.pack_status)).getText().toString());
        // currentPath is the built APK; its name is the app name followed by the version name,
        // here "My App" + "2.5".
        File apk = new File(a.currentPath);
        assertEquals("My App2.5.apk", apk.getName());
        ApkVerifier.Result verified = new ApkVerifier.Builder(apk).build().verify();
        assertTrue(verified.getErrors().toString(), verified.isVerified());
        assertTrue(verified.isVerifiedUsingV2Scheme());

        try (ZipFile zip = new ZipFile(apk)) {
            Map<String, Object> m = manifest(entry(zip, "AndroidManifest.xml"));
            assertEquals("com.example.site", m.get("manifest/package"));
            assertEquals(7, m.get("manifest/versionCode"));
            assertEquals("2.5", m.get("manifest/versionName"));
            assertEquals("My App", m.get("application/label"));
            // The two ticked boxes show up as the meta-data values qpxs and hpxs.
            assertEquals("qpxs", m.get("mtqp/value"));
            assertEquals("hpxs", m.get("mthp/value"));
            assertEquals("TestAgent/1.0", m.get("mtua/value"));
            assertEquals("A site", m.get("mtms/value"));
            // The path field becomes the intent filter's data scheme.
            assertEquals("myapp", m.get("data/scheme"));
            assertEquals("com.example.site.fileProvider", m.get("provider/authorities"));
            assertEquals("mt.webapp.MainActivity", m.get("activity/name"));

            // Every res/ path the resource table names must exist as a zip entry, or the packed
            // app could not find its resources.
            for (String path : arscPaths(entry(zip, "resources.arsc"))) {
                assertTrue(path, zip.getEntry(path) != null);
            }
            // The URL and the extra script are stored Base64-encoded as raw resources.
            assertEquals("https://site.test/app", new String(Base64.decode(entry(zip, "res/raw/mturl"), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertEquals("console.log('hi');", new String(Base64.decode(entry(zip, "res/raw/mthtml"), Base64.DEFAULT), StandardCharsets.UTF_8));
            assertArrayEquals(Files.readAllBytes(icon.toPath()), entry(zip, "res/mipmap/icon.png"));
            // ISO-8859-1 turns each byte into one char, so the class descriptor can be searched
            // for in the raw dex.
            assertTrue(new String(entry(zip, "classes.dex"), StandardCharsets.ISO_8859_1).contains("Lmt/webapp/MainActivity;"));
        }

        // Install hands the APK to the installer through this app's file provider, and share wraps
        // a send intent in a chooser.
        d.findViewById(R.id.pack_install).performClick();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("mt.bzyapp.browser.fileProvider", install.getData().getAuthority());
        d.findViewById(R.id.pack_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // the next time, the last package, version and build come back
        d.cancel();
        idle();
        Dialog again = openBuilder(a);
        assertEquals("com.example.site", field(again, R.id.pack_input_package).getText().toString());
        assertEquals("2.5", field(again, R.id.pack_input_version_name).getText().toString());
        assertEquals("7", field(again, R.id.pack_input_version_code).getText().toString());
    }

    @Test
    public void badPackageOrBuildIsRefusedAndALongPressClearsTheFields() throws Exception {
        MainActivity a = start();
        Dialog d = openBuilder(a);
        // A package name with a space is refused before any build starts.
        fill(d, "no package", "7");
        d.findViewById(R.id.pack_build).performClick();
        idle();
        assertEquals("格式不正确", toast());
        fill(d, "com.example.site", "seven");
        Thread.sleep(1100);
        d.findViewById(R.id.pack_build).performClick();
        idle();
        assertEquals("格式不正确", toast());
        // After both refusals the builder is ready again and the build directory is absent or
        // empty.
        assertTrue(a.isReady);
        assertTrue(!new File(a.apkBuildDir).exists() || new File(a.apkBuildDir).list().length == 0);
        // a package that fails to sign (one with no manifest) leaves no signed APK to report as made
        new File(a.apkBuildDir).mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(a.apkBuildDir + "/bare.apk"))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        // appName and versionName make up the output name, so a successful signing would have
        // written bare1.apk.
        a.appName = "bare";
        a.versionName = "1";
        a.signApk(a.apkBuildDir + "/bare.apk");
        assertFalse(new File(a.apkBuildDir, "bare1.apk").exists());

        // A long press clears the name, package, URL, extra and tag fields.
        d.findViewById(R.id.pack_build).performLongClick();
        for (int id : new int[]{R.id.pack_input_name, R.id.pack_input_package, R.id.pack_input_url, R.id.pack_input_extra, R.id.pack_input_tag}) {
            assertEquals("", field(d, id).getText().toString());
        }
    }
}
