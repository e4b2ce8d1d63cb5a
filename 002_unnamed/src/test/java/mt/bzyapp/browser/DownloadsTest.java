/*
 * Tests the download paths of MainActivity against a local HTTP server that answers every request
 * with 1536 zero bytes. Page downloads arrive through the WebView's DownloadListener, and the xzw
 * preference decides whether they go to another app, are dropped or open the built-in dialog. That
 * dialog and the typed-link dialog enqueue DownloadManager requests, data: and blob: payloads are
 * written to shared folders, and a broadcast receiver reports finished downloads. Several steps
 * run off the main thread, so await polls while idling the looper.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.press;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Downloads: the page's download by setting, the dialog, new downloads, data:/blob: saves, the receiver. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private MainActivity activity;
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Consumes the activity started during setup so later getNextStartedActivity checks see
        // only intents the test causes.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Paths under /cd also carry a Content-Disposition file name; /missing answers 404,
            // still with the same body.
            if (path.startsWith("/cd")) ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
            byte[] body = new byte[1536];
            ex.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 500 rounds of 10 ms (about 5 s) while idling the main looper, then asserts, so a
     * condition that never holds fails instead of hanging.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private DownloadListener pageDownloads() {
        return shadowOf(activity.webView).getDownloadListener();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void pageDownloadFollowsTheDownloadSetting() {
        // With xzw set to "2" a page download is dropped: no activity starts and no toast shows.
        activity.prefs.edit().putString("xzw", "2").commit();
        pageDownloads().onDownloadStart(base + "/f.zip", "ua", "", "application/zip", 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // With "1" the download goes to another app: with none resolving the ACTION_VIEW intent
        // only a toast shows, and once one is registered a titled chooser wraps an intent aimed at
        // it.
        activity.prefs.edit().putString("xzw", "1").commit();
        pageDownloads().onDownloadStart(base + "/f.zip", "ua", "", "application/zip", 0);
        assertEquals("系统不支持", toast());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.getter";
        app.activityInfo.name = "com.getter.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/f.zip")), app);
        pageDownloads().onDownloadStart(base + "/f.zip", "ua", "", "application/zip", 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("下载方式", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("com.getter", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getComponent().getPackageName());
    }

    @Test
    public void builtInDialogShowsTheSizeAndEnqueuesCopiesOrShares() throws Exception {
        // The file name is the last path segment with escapes decoded and the query dropped, so "a
        // b.apk".
        String url = base + "/files/a%20b.apk?k=a%2Bb";
        pageDownloads().onDownloadStart(url, "ua", "", "application/octet-stream", 0);
        // The dialog appears asynchronously, and its size comes from the server: 1536 / 1024 =
        // 1.50KB.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文件名称:a b.apk\n\n文件大小:1.50KB\n\n文件链接:" + url, shadowOf(dialog).getMessage().toString());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, downloads().getRequestCount());
        // The request is looked up by the activity's lastTapTime, which the test expects to equal
        // the enqueued id.
        DownloadManager.Request request = downloads().getRequest(activity.lastTapTime);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertEquals("a b.apk", shadowOf(request).getTitle());
        // The MIME type follows the .apk extension, not the reported application/octet-stream, and
        // the target is MTLLQ inside the public Downloads folder.
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MTLLQ/a b.apk"),
                new File(shadowOf(request).getDestination().getPath()));
        assertEquals("开始下载", toast());

        // The same dialog serves all three buttons: negative copies the link, neutral opens a
        // share chooser.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());
        assertEquals("复制成功", toast());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("分享下载", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadSettingIsChosenOnTheSettingsPageOnly() {
        // The object registered as the mthtml JavaScript interface is the activity itself, so page
        // calls are made on it directly.
        MainActivity bridge = (MainActivity) shadowOf(activity.webView).getJavascriptInterface("mthtml");
        // xzsz acts only when the last started page is the settings page; from any other URL no
        // dialog appears.
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, "https://site.test/", null);
        bridge.xzsz();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, activity.settingsUrl, null);
        bridge.xzsz();
        // The dialog is posted to the main looper, hence the idle; with nothing stored, item 0 is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2", activity.prefs.getString("xzw", null));
        assertEquals("设置成功", toast());
    }

    private void newDownload(String link) {
        // Long-pressing this button opens the new-download dialog, whose layout holds the link
        // EditText as its first child.
        activity.findViewById(R.id.btn_desktop_mode).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText(link);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void newDownloadFromATypedLink() throws Exception {
        newDownload(base + "/cd/get");
        // The typed link is resolved in the background, and the title comes from the
        // Content-Disposition name, not the URL path.
        await(() -> downloads().getRequestCount() == 1);
        DownloadManager.Request request = downloads().getRequest(activity.lastTapTime);
        assertEquals("report.pdf", shadowOf(request).getTitle());
        assertEquals(Uri.parse(base + "/cd/get"), shadowOf(request).getUri());
        assertEquals("开始下载", toast());

        // Empty and non-HTTP links are rejected at once; a 404 is reported later and enqueues
        // nothing, so the count stays 1.
        newDownload("");
        assertEquals("没有链接", toast());
        newDownload("ftp://site.test/f");
        assertEquals("链接错误", toast());
        newDownload(base + "/missing");
        await(() -> toast().equals("下载失败"));
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void toolButtonOpensTheSystemDownloads() {
        // A short click on the same button opens the system downloads list.
        activity.findViewById(R.id.btn_desktop_mode).performClick();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static File[] saved(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder + "/MTLLQ").listFiles();
    }

    @Test
    public void dataAndBlobUrlsAreSavedByType() throws Exception {
        // A data: image is decoded into Pictures/MTLLQ with an extension from its type: 4 bytes,
        // .png name.
        pageDownloads().onDownloadStart("data:image/png;base64," + Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Base64.NO_WRAP), "ua", "", "image/png", 4);
        shadowOf(Looper.getMainLooper()).idle();
        File[] pictures = saved(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures[0].getName().endsWith(".png"));
        assertEquals(4, pictures[0].length());
        assertEquals("图片保存成功", toast());

        // For a blob: URL the activity only injects script ending in a bloburl call; the test then
        // calls bloburl as that script would, and a text/css payload lands in Documents/MTLLQ as
        // .css.
        pageDownloads().onDownloadStart("blob:https://site.test/1", "ua", "", "", 0);
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("window.mthtml.bloburl(base64data);"));
        MainActivity bridge = (MainActivity) shadowOf(activity.webView).getJavascriptInterface("mthtml");
        bridge.bloburl("data:text/css;base64," + Base64.encodeToString("p{}".getBytes(), Base64.NO_WRAP));
        shadowOf(Looper.getMainLooper()).idle();
        File[] documents = saved(Environment.DIRECTORY_DOCUMENTS);
        assertTrue(documents[0].getName(), documents[0].getName().endsWith(".css"));
        assertEquals("p{}", new String(Files.readAllBytes(documents[0].toPath())));
        assertEquals("文档保存成功", toast());
        // a type the map does not know is sorted by its payload: GIF bytes go to Pictures
        bridge.bloburl("data:application/x-unknown;base64,R0lGODlh");
        assertTrue(Arrays.stream(saved(Environment.DIRECTORY_PICTURES)).anyMatch(f -> f.getName().endsWith(".gif")));
        // a plain data: payload is saved with its percent escapes decoded
        pageDownloads().onDownloadStart("data:text/plain,hello%20bars", "ua", "", "text/plain", 0);
        shadowOf(Looper.getMainLooper()).idle();
        File text = Arrays.stream(saved(Environment.DIRECTORY_DOCUMENTS)).filter(f -> f.getName().endsWith(".txt")).findFirst().get();
        assertEquals("hello bars", new String(Files.readAllBytes(text.toPath())));
    }

    private void broadcast(Intent intent) {
        // Setting the package limits delivery to this app's receivers, and the idle runs them.
        activity.sendBroadcast(intent.setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void receiverToastsFinishedFailedAndOpensClickedDownloads() {
        long id = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(base + "/f.zip")));
        // A successful request makes its completion broadcast show the finished toast; an id with
        // no request (id + 1) shows the failure toast.
        shadowOf(downloads().getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertEquals("下载完成", toast());
        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        assertEquals("下载失败", toast());
        broadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        // The click is handled from the application context, so the downloads view starts with
        // FLAG_ACTIVITY_NEW_TASK as its only flag.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, opened.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
    }
}
