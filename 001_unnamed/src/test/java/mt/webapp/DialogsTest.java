/*
 * Drives the activity's WebChromeClient and WebViewClient callbacks directly, then answers the
 * dialogs they raise by clicking or cancelling the latest AlertDialog. Each check reads what the
 * page would get back: the JsResult state, the credentials handed to an HttpAuthHandler, a
 * stopLoading call, or the geolocation callback arguments. Every click or cancel idles the main
 * looper, so work posted by the listeners runs before the assertions.
 */
package mt.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The page's JavaScript dialogs, HTTP login and the geolocation prompt, answered through the native dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private MainActivity activity;
    private WebChromeClient chrome;
    /**
     * Collects each result passed back through a JsResult receiver. The first test checks its size
     * at the end.
     */
    private final List<JsResult> answered = new ArrayList<>();

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the WebView and its
        // clients exist before any test uses them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        chrome = shadowOf(activity.webView).getWebChromeClient();
    }

    /**
     * ShadowAlertDialog tracks the most recently shown dialog, and each helper below acts on it.
     */
    private AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void click(int which) {
        // Idling afterwards runs anything the button's listener posted, so the asserts see its
        // effect.
        latest().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void cancel() {
        // cancel() takes the same path as the back key: no button listener runs, only the dialog's
        // cancel listener.
        latest().cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertConfirmAndPromptAreAnsweredOnce() {
        JsResult alert = new JsResult(answered::add);
        // Returning true tells the WebView that the app will answer the result itself.
        assertTrue(chrome.onJsAlert(activity.webView, "u", "hello", alert));
        assertEquals("hello", shadowOf(latest()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(alert.getResult());

        JsResult confirmNo = new JsResult(answered::add);
        chrome.onJsConfirm(activity.webView, "u", "sure?", confirmNo);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(confirmNo).wasCancelled());

        JsResult alertBack = new JsResult(answered::add);
        chrome.onJsAlert(activity.webView, "u", "back", alertBack);
        cancel();
        assertTrue(shadowOf(alertBack).wasCancelled());

        JsPromptResult prompt = new JsPromptResult(answered::add);
        chrome.onJsPrompt(activity.webView, "u", "name?", "default", prompt);
        // The prompt dialog's view is expected to be a LinearLayout whose first child is the input
        // field, prefilled with the default value.
        EditText field = (EditText) ((LinearLayout) shadowOf(latest()).getView()).getChildAt(0);
        assertEquals("default", field.getText().toString());
        field.setText("typed");
        // The positive button should confirm with the field's current text, not with the default.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prompt.getResult());
        assertEquals("typed", prompt.getStringResult());

        JsPromptResult promptBack = new JsPromptResult(answered::add);
        chrome.onJsPrompt(activity.webView, "u", "name?", "x", promptBack);
        cancel();
        assertTrue(shadowOf(promptBack).wasCancelled());

        // only the two OK answers confirmed, each once
        assertEquals(2, answered.size());
        assertFalse(shadowOf(alert).wasCancelled());
        assertFalse(shadowOf(prompt).wasCancelled());
    }

    @Test
    public void httpLoginProceedsWithTypedNameOrStopsTheLoad() {
        final String[] proceeded = new String[2];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                proceeded[0] = user;
                proceeded[1] = password;
            }
        };
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpAuthRequest(activity.webView, handler, "host", "realm");
        // The login dialog's view is expected to hold the name field at index 0 and the password
        // field at index 1.
        ViewGroup box = (ViewGroup) shadowOf(latest()).getView();
        ((EditText) box.getChildAt(0)).setText("me");
        ((EditText) box.getChildAt(1)).setText("secret");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("me", proceeded[0]);
        assertEquals("secret", proceeded[1]);

        final boolean[] stopped = {false};
        // The negative button must stop the WebView that was passed to the request. This subclass
        // records that call, apart from the activity's own view.
        WebView view = new WebView(activity) {
            @Override
            public void stopLoading() {
                stopped[0] = true;
            }
        };
        shadowOf(activity.webView).getWebViewClient().onReceivedHttpAuthRequest(view, new HttpAuthHandler(), "host", "realm");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(stopped[0]);
    }

    @Test
    public void geolocationPromptAsksForPermissionThenAllows() {
        final List<Object> invoked = new ArrayList<>();
        // The callback records the origin and then the allow flag, so index 0 holds the origin and
        // index 1 the decision.
        chrome.onGeolocationPermissionsShowPrompt("https://map.test", (origin, allow, retain) -> {
            invoked.add(origin);
            invoked.add(allow);
        });
        assertEquals("webapp 请求位置信息?", shadowOf(latest()).getMessage().toString());
        // Accepting the in-app question should lead to a system permission request for fine
        // location, with request code 100.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // the page waits for the user's answer to the system dialog
        assertTrue(invoked.isEmpty());
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).grantPermissions(requested);
        // Feeding the result back with code 100 and grant codes of 0
        // (PackageManager.PERMISSION_GRANTED) should finally call the page's callback with allow
        // true.
        activity.onRequestPermissionsResult(100, requested, new int[]{0, 0, 0});
        assertEquals("https://map.test", invoked.get(0));
        assertEquals(true, invoked.get(1));

        invoked.clear();
        chrome.onGeolocationPermissionsShowPrompt("https://map.test", (origin, allow, retain) -> invoked.add(allow));
        // On this second prompt the expected message starts with the origin rather than the app
        // name.
        assertEquals("https://map.test 请求位置信息?", shadowOf(latest()).getMessage().toString());
        // Declining answers the callback at once with false.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(false, invoked.get(0));
    }
}
