/*
 * Starts the activity that the package's launch intent names, as the launcher would. It then
 * checks the first state the user sees: the loaded URL, the injected script, a window without the
 * fullscreen flag, and a visible loading overlay. Finally it renders the decor view into a bitmap
 * and writes it out as a PNG for inspection.
 */
package mt.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/** The start job: the launcher activity shows the page that res/raw/mturl names. Leaves target/screen-001.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherShowsTheConfiguredPage() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest. The
        // cast below fails if that activity is not a MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mt.webapp");
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // Idling ensures that anything posted during setup has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://webapp-home.example/", web.getLastLoadedUrl());
        assertEquals("console.log('webapp');", activity.webHtml);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());

        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor size. Native graphics mode makes the draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen-001.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        System.out.println("001 (mt.webapp) first screen, " + decor.getWidth() + "x" + decor.getHeight() + ", saved to " + png.getAbsolutePath());
        System.out.println("  WebView loaded URL: " + web.getLastLoadedUrl());
        System.out.println("  script injected on each page (res/raw/mthtml): " + activity.webHtml);
        System.out.println("  loading overlay shown until the page reports progress 100; pull-to-refresh around the WebView");
    }
}
