/*
 * Drives MainActivity under Robolectric with native graphics and checks its WebView wiring:
 * pull-to-refresh and page progress, the Back key, the file chooser, full-screen video,
 * connectivity changes, night mode and the system bar colours. Each test gets a fresh activity
 * that start() takes through its lifecycle. The tests read the activity's fields and the WebView's
 * shadow, then call the same callbacks a device would fire. installWebViewProvider supplies the
 * chooser-result parsing the framework lacks here, and connectivityChanged delivers the network
 * broadcast by hand.
 */
package mt.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Refresh, back key, file upload, full-screen video, network, dark mode and the bar colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewTest {
    /**
     * Kept so darkModeFollowsTheSystem can push a configuration change through the same activity
     * and check it is not replaced.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and makes the activity visible, so the receivers
        // registered in onResume exist before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void pullToRefreshReloadsAndProgressDrivesTheSpinner() {
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection; calling it imitates a pull without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(activity.swipeRefresh, "mListener");
        listener.onRefresh();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());

        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // Progress below 100 must show the spinner; progress 100 must stop it and hide
        // loadingLayout.
        chrome.onProgressChanged(activity.webView, 30);
        assertTrue(activity.swipeRefresh.isRefreshing());
        chrome.onProgressChanged(activity.webView, 100);
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void backGoesBackInHistoryThenAsksTwiceToExit() {
        // With history present, Back is consumed (returns true) and turns into exactly one goBack.
        shadowOf(activity.webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        // With no history the first press only shows the exit toast and leaves the activity
        // running; only the second press finishes it.
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Robolectric has no WebView provider; this one parses a chooser result as a device's WebView does for one file. */
    private static void installWebViewProvider() throws Exception {
        // Statics is a hidden interface, so it is loaded by name and implemented with a dynamic
        // proxy; only parseFileChooserResult answers, returning the single data Uri for RESULT_OK
        // with a non-null intent, and every other call returns null.
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object staticsProxy = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[]{statics}, (proxy, method, args) ->
                method.getName().equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK && args[1] != null
                        ? new Uri[]{((Intent) args[1]).getData()} : null);
        Class<?> factory = Class.forName("android.webkit.WebViewFactoryProvider");
        // The provider answers only getStatics; set as WebViewFactory's static sProviderInstance,
        // it is what the framework's FileChooserParams.parseResult reaches through
        // getProvider().getStatics().
        Object provider = Proxy.newProxyInstance(factory.getClassLoader(), new Class<?>[]{factory}, (proxy, method, args) ->
                method.getName().equals("getStatics") ? staticsProxy : null);
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", provider);
    }

    @Test
    public void chosenFileIsHandedToThePage() throws Exception {
        installWebViewProvider();
        // A one-element array lets the lambda store what it receives, since a lambda may capture
        // only effectively final locals.
        final Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        // With null params the activity must still launch an ACTION_GET_CONTENT pick, which the
        // test then takes from the shadow's started-for-result record.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, callback, null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri file = Uri.parse("content://files.test/a.txt");
        // receiveResult routes the result to onActivityResult with the pick's request code; the
        // callback must get the file Uri and filePathCallback must be cleared afterwards.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, received[0][0]);
        assertNull(activity.filePathCallback);
    }

    @Test
    public void fullScreenVideoIsShownAndHidden() {
        final boolean[] hidden = {false};
        View video = new View(activity);
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // The callback sets hidden[0] so the test can see that onCustomViewHidden was called.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // The activity wraps the video in a holder added to the window's decor view and hides the
        // WebView.
        ViewGroup holder = (ViewGroup) video.getParent();
        assertSame(activity.getWindow().getDecorView(), holder.getParent());
        assertEquals(View.GONE, activity.webView.getVisibility());

        // Hiding must call the callback, detach the holder from the decor view and show the
        // WebView again.
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(holder.getParent());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    /** Delivers the broadcast to the receivers onResume registered, with the activity as their context as on a device. */
    private void connectivityChanged() {
        // Receivers are called directly, not through a sent broadcast, so each gets the activity
        // as context; requiring exactly one delivery also fails if onResume registers the receiver
        // twice.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        int delivered = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(change.getAction())) {
                wrapper.broadcastReceiver.onReceive(activity, change);
                delivered++;
            }
        }
        assertEquals(1, delivered);
    }

    @Test
    public void networkChangesSwitchTheCacheMode() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // Connected Wi-Fi must set networkAvailable and the LOAD_DEFAULT cache mode.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        connectivityChanged();
        assertTrue(MainActivity.networkAvailable);
        assertEquals(WebSettings.LOAD_DEFAULT, activity.webView.getSettings().getCacheMode());

        // Disconnected Wi-Fi and no mobile network must switch to LOAD_CACHE_ELSE_NETWORK.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivityChanged();
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, activity.webView.getSettings().getCacheMode());
    }

    @Test
    public void darkModeFollowsTheSystem() {
        // Only the night bits of uiMode are replaced and the type bits kept: for example
        // UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_NO (0x11) becomes 0x21.
        Configuration night = new Configuration(activity.getResources().getConfiguration());
        night.uiMode = (night.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | Configuration.UI_MODE_NIGHT_YES;
        controller.configurationChange(night);
        // The WebView must force dark, and the controller must still hold the same activity, so
        // the change is handled in place rather than by recreation.
        assertEquals(WebSettings.FORCE_DARK_ON, activity.webView.getSettings().getForceDark());
        assertSame(activity, controller.get());
    }

    @Test
    public void barsTakeThePageTopColourAfterLoad() {
        // With the loading cover hidden, the red root background is the colour the bars are
        // expected to pick up from the page top.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.findViewById(R.id.rootLayout).setBackgroundColor(Color.RED);
        // Runs the pending layout and drawing before the page finishes.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "https://site.test/");
        // Advances the main looper clock by 100 ms so work posted with a delay up to that runs;
        // both bars must then be red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertEquals(Color.RED, activity.getWindow().getNavigationBarColor());
    }
}
