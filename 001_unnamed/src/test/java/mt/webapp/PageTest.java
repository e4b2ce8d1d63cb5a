/*
 * Launches the activity with controlled inputs and reads back what its WebView received.
 * RawActivity swaps the contents of res/raw/mturl through a wrapped Resources, so one test can try
 * several files. The meta-data test instead edits the installed package's metaData before launch.
 * The expected rules are that each line of the file is base64, a decoded single-line URL is
 * loaded, anything else is loaded as HTML, the last line wins, and an empty file falls back to a
 * default address.
 */
package mt.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.Base64;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** What the WebView is given: the raw URL or HTML, the per-page script, and the meta-data settings. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    /** MainActivity with res/raw/mturl replaced by the test's own content. */
    public static class RawActivity extends MainActivity {
        /**
         * It is static, so it must be set before the activity is built; each launch reads whatever
         * was set last.
         */
        static byte[] mturl;
        private Resources resources;

        @Override
        public Resources getResources() {
            // Created once per activity and reused, so every getResources call sees the same
            // wrapper.
            if (resources == null) {
                final Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // Only the mturl id is replaced; all other raw resources still come from
                        // the real base.
                        return id == R.raw.mturl ? new ByteArrayInputStream(mturl) : base.openRawResource(id);
                    }
                };
            }
            return resources;
        }
    }

    private static ShadowWebView launchWithRawUrl(String content) {
        RawActivity.mturl = content.getBytes();
        return shadowOf(Robolectric.buildActivity(RawActivity.class).setup().get().webView);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void rawUrlDecidesBetweenUrlHtmlAndFallback() {
        // Base64 of a plain URL is loaded with loadUrl.
        assertEquals("http://site.test/a", launchWithRawUrl(b64("http://site.test/a")).getLastLoadedUrl());

        ShadowWebView html = launchWithRawUrl(b64("<h1>hi</h1>"));
        // Decoded text that is not a URL goes through loadDataWithBaseURL with the asset page as
        // base URL, and loadUrl is not called.
        assertNull(html.getLastLoadedUrl());
        assertEquals("<h1>hi</h1>", html.getLastLoadDataWithBaseURL().data);
        assertEquals("file:///android_asset/webapp.html", html.getLastLoadDataWithBaseURL().baseUrl);

        // a URL with a line break is shown as text, and the last line of the file wins
        assertEquals("https://a.test/\nb", launchWithRawUrl(b64("https://a.test/\nb")).getLastLoadDataWithBaseURL().data);
        assertEquals("https://second.test/", launchWithRawUrl(b64("https://first.test/") + "\n" + b64("https://second.test/")).getLastLoadedUrl());

        // An empty file is expected to fall back to the default home address with an extra path.
        assertEquals("https://webapp-home.example/mtxz", launchWithRawUrl("").getLastLoadedUrl());
    }

    @Test
    public void scriptIsInjectedOnEachHistoryUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = activity.webView;
        // A history update is expected to evaluate the script from res/raw/mthtml, wrapped in a
        // readystatechange handler.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "https://webapp-home.example/", false);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:document.onreadystatechange = function () {"));
        assertTrue(js, js.endsWith("console.log('webapp');}};"));
    }

    @Test
    public void metaDataSetsFullscreenLandscapeAndUserAgent() {
        ApplicationInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("mt.webapp").applicationInfo;
        // Meta-data is read when the activity starts, so it is changed before the activity is
        // built.
        info.metaData.putString("mtqp", "qpxs");
        info.metaData.putString("mthp", "hpxs");
        info.metaData.putString("mtua", "TestAgent/1.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(0, activity.getRequestedOrientation());
        assertEquals("TestAgent/1.0", activity.webView.getSettings().getUserAgentString());
    }
}
