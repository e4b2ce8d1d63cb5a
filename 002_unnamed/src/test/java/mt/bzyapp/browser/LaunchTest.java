/*
 * Launches the app the way the home screen does, through the package's launch intent, then checks
 * the first screen and saves a picture of it. The activity class is taken from that intent's
 * component, so the test follows whatever the manifest declares as the launcher instead of naming
 * MainActivity directly. The main looper is drained before any check so that work queued during
 * startup has run. The window's decor view is then drawn into a bitmap and written as a PNG, which
 * relies on the native graphics mode set on the class, and a summary is printed to standard
 * output.
 */
package mt.bzyapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start job: the launcher activity shows the home page in one tab. Leaves target/screen-002.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherShowsTheHomePageInOneTab() throws Exception {
        MainActivity.tabCount = 0; // static: earlier tests in this process leave it counted up
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mt.bzyapp.browser");
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before the test reads them.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs whatever startup posted to the paused main looper, so the assertions below see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("file:///android_asset/bzyapp.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(1, activity.labelList.size());
        assertEquals(View.VISIBLE, activity.bookmarkPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.noticeLayout.getVisibility());
        // this build is not signed with the expected certificate: the start runs into the check
        assertEquals("", shadowOf(activity).getNextStartedActivity().getAction());

        // The size comes from the layout Robolectric gave the window; createBitmap throws if
        // either side is zero.
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the test JVM's working directory, and
        // FileOutputStream fails if the target folder does not exist there.
        File png = new File("target/screen-002.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote at least some PNG data.
        assertTrue(png.length() > 0);
        System.out.println("002 (mt.bzyapp.browser) first screen, " + decor.getWidth() + "x" + decor.getHeight() + ", saved to " + png.getAbsolutePath());
        System.out.println("  tabs: " + activity.labelList.size() + ", showing " + shadowOf(activity.webView).getLastLoadedUrl());
        // isShown() is true only when the view and every ancestor are visible, so noticeLayout can
        // be VISIBLE, as asserted above, yet not shown; the printed text covers that case.
        System.out.println("  bottom bar: " + (activity.bookmarkPanel.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + "; first-run notice: " + (activity.noticeLayout.isShown() ? "shown" : "set up, inside the hidden address overlay")
                + "; drawers: tabs " + (activity.drawerLayout.isDrawerOpen(activity.bottomBar2) ? "open" : "closed")
                + ", tools " + (activity.drawerLayout.isDrawerOpen(activity.leftDrawer) ? "open" : "closed"));
        System.out.println("  signing check: not passed by this build (it started the empty intent, as a re-signed install does)");
    }
}
