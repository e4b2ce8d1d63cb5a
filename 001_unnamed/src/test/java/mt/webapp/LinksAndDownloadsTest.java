/*
 * Calls the activity's WebViewClient and DownloadListener directly with chosen URLs. It checks the
 * outcome through Robolectric's records of started activities, popups, evaluated JavaScript,
 * permission requests, toasts and files under external storage. installApp registers a package
 * that resolves a given intent, which decides whether a link gets the confirmation popup.
 * Downloads branch on the URL: web URLs go to a chooser, data: URLs are decoded and saved after a
 * storage permission request, and blob: URLs are fetched by injected page script that hands the
 * data back through the window.webapp bridge.
 */
package mt.webapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ReloadWebViewClient;

/** Links to other apps, the load-error page, downloads and the window.webapp bridge. */
@RunWith(RobolectricTestRunner.class)
public class LinksAndDownloadsTest {
    private MainActivity activity;
    private WebViewClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each test gets a new resumed activity; client is the WebViewClient it installed on its
        // WebView.
        client = shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * The resolve entry makes intents equal to handles resolve to an activity of the named
     * package. The package entry makes that app appear installed.
     */
    private static void installApp(String packageName, Intent handles) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handles, info);
        android.content.pm.PackageInfo pkg = new android.content.pm.PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = info.activityInfo.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
    }

    @Test
    public void nonWebLinksOpenDirectlyOrThroughThePopup() {
        // A normal web URL returns false, so the WebView keeps loading it itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://site.test/"));

        // tel: is expected to open at once with ACTION_VIEW and no popup, even with no handler
        // installed.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
        Intent tel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals(Uri.parse("tel:123"), tel.getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x"));
        installApp("com.market.test", market);
        // With an app that resolves the market link, nothing starts until the user confirms in the
        // popup.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "market://details?id=x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.content)).getText().toString().startsWith("请求打开 "));
        // right_btn starts the view intent and also dismisses the popup.
        popup.getContentView().findViewById(R.id.right_btn).performClick();
        assertEquals(Uri.parse("market://details?id=x"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(popup.isShowing());

        // an intent:// link nothing handles shows no popup; the close button and the 5 s timer close one
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "intent://x#Intent;scheme=none;end"));
        // This second popup comes from the market link, because the intent link before it showed
        // none.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "market://details?id=x"));
        PopupWindow second = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // left_btn closes the popup without starting anything.
        second.getContentView().findViewById(R.id.left_btn).performClick();
        assertFalse(second.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        client.shouldOverrideUrlLoading(activity.webView, "market://details?id=x");
        PopupWindow third = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Advancing the main looper clock by 5 seconds runs the delayed dismissal without any
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(third.isShowing());
    }

    /** Records startActivityIfNeeded, which goes past Robolectric's record of started activities. */
    public static class RecordingActivity extends MainActivity {
        /**
         * Set by startActivityIfNeeded; it stays null until something takes that path.
         */
        Intent startedIfNeeded;

        @Override
        public boolean startActivityIfNeeded(Intent intent, int requestCode) {
            startedIfNeeded = intent;
            // Returning true reports the intent as started, as if a matching app took it.
            return true;
        }
    }

    @Test
    public void intentLinkOpensTheAppThatTakesIt() throws Exception {
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String url = "intent://route#Intent;scheme=geo;end";
        // The test parses the link the same way, to build the exact intent the app should resolve.
        Intent parsed = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        // The started intent is expected to carry CATEGORY_BROWSABLE, so the registered entry
        // needs it too in order to match.
        parsed.addCategory(Intent.CATEGORY_BROWSABLE);
        installApp("com.maps.test", parsed);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, url));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.right_btn).performClick();
        Intent started = activity.startedIfNeeded;
        // Parsing moves the scheme from the fragment into the data URI, and that URI is what the
        // opened app receives.
        assertEquals(Uri.parse("geo://route"), started.getData());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void loadErrorShowsTheNotice() {
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The notice is written into the page with
        // document.write through evaluated JavaScript.
        client.onReceivedError(activity.webView, -2, "no host", "https://site.test/");
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:document.write("));
        assertTrue(js, js.contains("加载失败"));
    }

    @Test
    public void checkPageIsReloadedOnceAfterAnError() {
        final List<String> evaluated = new ArrayList<>();
        // evaluateJavascript is overridden so the scripts ReloadWebViewClient runs on this view
        // can be counted.
        WebView check = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                evaluated.add(script);
            }
        };
        WebViewClient reload = new ReloadWebViewClient(activity, check);
        reload.onReceivedError(check, -2, "no host", "https://webapp-check.example/webapp");
        // A second error on the same client must not reload again: only one script is expected.
        reload.onReceivedError(check, -2, "no host", "https://webapp-check.example/webapp");
        assertEquals(Collections.singletonList("javascript:window.location.reload();"), evaluated);
    }

    @Test
    public void webDownloadGoesToAnAppChooser() {
        // The arguments are the URL, user agent, content disposition, MIME type and content
        // length.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://site.test/f.zip", "ua", "", "application/zip", 10);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real view intent as EXTRA_INTENT, and its data is the download
        // URL.
        assertEquals(Uri.parse("https://site.test/f.zip"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void dataUrlDownloadAsksForStorageThenSavesByType() throws Exception {
        // The four-byte payload is built in the test, so the saved file can be compared byte for
        // byte.
        String png = "data:image/png;base64," + Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Base64.NO_WRAP);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(png, "ua", "", "image/png", 4);
        // Without storage permission, the download first asks in an in-app dialog.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("webapp 请求保存文件?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting leads to a system request for read and write storage.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted, the same download now saves directly, without the dialog.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(png, "ua", "", "image/png", 4);
        shadowOf(Looper.getMainLooper()).idle();
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/webapp").listFiles();
        // Exactly one file is expected, named by the payload's type and holding the decoded bytes
        // unchanged.
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".png"));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Files.readAllBytes(pictures[0].toPath()));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());

        // a known non-image type goes to Documents under its own extension
        activity.downloadDataUrl("data:application/pdf;base64," + Base64.encodeToString("%PDF".getBytes(), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        File[] documents = new File(Environment.getExternalStorageDirectory(), "Documents/webapp").listFiles();
        assertEquals(1, documents.length);
        assertTrue(documents[0].getName(), documents[0].getName().endsWith(".pdf"));
        assertEquals("文档保存成功", ShadowToast.getTextOfLatestToast());

        // a type the map does not know is sorted by its payload: PNG bytes go to Pictures
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.downloadDataUrl("data:application/x-unknown;base64,iVBORw0K");
        shadowOf(Looper.getMainLooper()).idle();
        // Two files in Pictures afterwards means this save did not overwrite the earlier PNG.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "Pictures/webapp").listFiles().length);

        // A data URL without a comma carries no payload and is expected to end in an error toast.
        activity.downloadDataUrl("data:image/png;base64");
        assertEquals("文件损坏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blobDownloadIsFetchedByThePageAndSavedThroughTheBridge() {
        // Granting storage up front keeps the permission dialog out of this flow.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A blob: URL only exists inside the page. The expected result is script that fetches it
        // there with XHR and passes base64 data back.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("blob:https://site.test/1234", "ua", "", "", 0);
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("request.open('GET','blob:https://site.test/1234',true);"));
        assertTrue(js, js.contains("window.webapp.bloburl(base64data);"));

        // the page hands the blob's data URL to the bridge object the activity registered
        MainActivity bridge = (MainActivity) shadowOf(activity.webView).getJavascriptInterface("webapp");
        // bloburl takes the same data URL form as downloadDataUrl, so a GIF payload lands under
        // Pictures with a .gif name.
        bridge.bloburl("data:image/gif;base64," + Base64.encodeToString("GIF89a".getBytes(), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "Pictures/webapp").listFiles();
        assertTrue(pictures[0].getName().endsWith(".gif"));

        // Toast is also exposed on the bridge and shows the page's text.
        bridge.Toast("from the page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from the page", ShadowToast.getTextOfLatestToast());
    }
}
