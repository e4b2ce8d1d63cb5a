/*
 * Feeds the activity's WebViewClient and WebChromeClient the callbacks a page triggers for HTTP
 * login, certificate errors, location, camera and microphone, and file upload. Each prompt is
 * answered through the latest AlertDialog, and the test records what the activity hands back to a
 * fake handler or callback. The shared helpers start, ok, idle, visit and page come from
 * BookmarksTest and BlockingTest. The upload test needs a WebView provider that Robolectric lacks,
 * so it installs a proxy one and clears it again at the end.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BlockingTest.page;
import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.ok;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** HTTP login, certificate errors, location, camera and microphone, file upload (E2, E3, G1-G3). */
@RunWith(RobolectricTestRunner.class)
public class PagePermissionsTest {
    static WebChromeClient chrome(MainActivity a) {
        return shadowOf(a.webView).getWebChromeClient();
    }

    /**
     * Drains the looper after the click so that any work the click handler posted has run before
     * the checks.
     */
    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void loginDialogHandsTheTypedAccountToTheSite() {
        MainActivity a = start();
        final String[] sent = new String[2];
        // Records the arguments passed to proceed; the dialog's first two children are filled in
        // as the account name and the password.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                sent[0] = user;
                sent[1] = password;
            }
        };
        shadowOf(a.webView).getWebViewClient().onReceivedHttpAuthRequest(a.webView, handler, "intra.example", "R");
        LinearLayout form = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("ann");
        ((EditText) form.getChildAt(1)).setText("pw");
        ok();
        assertEquals("[ann, pw]", Arrays.toString(sent));
    }

    @Test
    public void certificateErrorsAreRefused() {
        MainActivity a = start();
        // Shadow.newInstanceOf creates the handler without calling its constructor. The error
        // passed is null, so the refusal cannot depend on the error's details.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        shadowOf(a.webView).getWebViewClient().onReceivedSslError(a.webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }

    @Test
    public void locationIsAskedForEachTimeAndCanBeSwitchedOffInSettings() {
        MainActivity a = start();
        List<String> answers = new ArrayList<String>();
        // Each answer is stored as origin + allow + retain, so "truefalse" means allowed but not
        // remembered.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + allow + retain);
        chrome(a).onGeolocationPermissionsShowPrompt("https://map.example/", callback);
        assertEquals("https://map.example/", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        chrome(a).onGeolocationPermissionsShowPrompt("https://map.example/", callback);
        // Cancelling counts as a denial ("falsefalse"). Neither answer is retained, which is why
        // the site is asked again each time.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals("[https://map.example/truefalse, https://map.example/falsefalse]", answers.toString());
        visit(a, a.settingsUrl, "S");
        // On the settings page, startwz("bzyno") turns geolocation off in the WebView settings.
        page(a).startwz("bzyno");
        idle();
        assertFalse(((RoboWebSettings) a.webView.getSettings()).getGeolocationEnabled());
    }

    /**
     * A fake request with a fixed origin and two resources; grant records how many resources were
     * granted.
     */
    static class Request extends PermissionRequest {
        String result = "";

        public Uri getOrigin() {
            return Uri.parse("https://call.example/");
        }

        public String[] getResources() {
            return new String[] {RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        public void grant(String[] resources) {
            result = "granted " + resources.length;
        }

        public void deny() {
            result = "denied";
        }
    }

    @Test
    public void cameraAndMicrophoneAreGrantedOnlyWhenAllowed() {
        MainActivity a = start();
        Request allowed = new Request(), cancelled = new Request();
        chrome(a).onPermissionRequest(allowed);
        // The prompt text starts with the origin, then a blank line, then the first requested
        // resource.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .startsWith("https://call.example/\n\n" + PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        answer(AlertDialog.BUTTON_POSITIVE);
        chrome(a).onPermissionRequest(cancelled);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals("granted 2", allowed.result);
        assertEquals("denied", cancelled.result);
    }

    /** Robolectric has no WebView provider; this one parses a chooser result as a device's WebView does for one file. */
    static void installWebViewProvider() throws Exception {
        // The Statics proxy returns a one-element array holding the intent's data only for
        // parseFileChooserResult called with RESULT_OK and a non-null intent; every other call
        // returns null.
        Class<?> statics = Class.forName("android.webkit.WebViewFactoryProvider$Statics");
        Object staticsProxy = Proxy.newProxyInstance(statics.getClassLoader(), new Class<?>[] {statics}, (proxy, method, args) ->
                method.getName().equals("parseFileChooserResult") && (int) args[0] == Activity.RESULT_OK && args[1] != null
                        ? new Uri[] {((Intent) args[1]).getData()} : null);
        Class<?> factory = Class.forName("android.webkit.WebViewFactoryProvider");
        Object provider = Proxy.newProxyInstance(factory.getClassLoader(), new Class<?>[] {factory}, (proxy, method, args) ->
                method.getName().equals("getStatics") ? staticsProxy : null);
        // WebViewFactory keeps its provider in this static field, so the platform's file-chooser
        // result parsing reaches the proxy instead of trying to load a real provider.
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", provider);
    }

    @Test
    public void uploadHandsTheChosenFileToThePageAndAnswersAnEarlierChooserWithNothing() throws Exception {
        installWebViewProvider();
        MainActivity a = start();
        final List<String> got = new ArrayList<String>();
        ValueCallback<Uri[]> callback = value -> got.add(Arrays.toString(value));
        chrome(a).onShowFileChooser(a.webView, callback, null);
        // A second chooser opens before the first has a result; the expected list begins with
        // null, so the earlier callback is answered with nothing.
        chrome(a).onShowFileChooser(a.webView, callback, null);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals("*/*", pick.intent.getType());
        assertTrue(pick.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        // The chosen content URI reaches the callback as a one-element array.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files.example/a.txt")));
        chrome(a).onShowFileChooser(a.webView, callback, null);
        // A cancelled chooser hands the callback null.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("[null, [content://files.example/a.txt], null]", got.toString());
        // Clears the static provider so that later tests in the same JVM do not see the proxy.
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", null);
    }
}
