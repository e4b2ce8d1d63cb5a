/*
 * Drives the WebView's long-press handling without a real page. longPress installs a fake hit-test
 * result of a given type and fires the long-click listener, returning the menu dialog it shows or
 * null, and pick clicks one menu item and drains the main looper. The tests check what each item
 * does for links, images and image links: new tabs, clipboard, the share chooser, image search and
 * saving, and the two-stage free-copy flow, which relies on delayed script calls and the svxzm
 * callback.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.PageToolsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The long-press menus on links and images, and free copy. */
@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {
    static AlertDialog longPress(MainActivity a, int type, String extra) {
        // Resetting first means a press that shows no menu returns null rather than an earlier
        // step's dialog.
        ShadowAlertDialog.reset();
        shadowOf(a.webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        // Returning false leaves the long click unconsumed, so the WebView's own handling still
        // runs.
        assertFalse(shadowOf(a.webView).getOnLongClickListener().onLongClick(a.webView));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pick(MainActivity a, int type, String extra, int item) {
        // The idle drains work the handler posts to the main looper, such as toasts.
        shadowOf(longPress(a, type, extra)).clickOnItem(item);
        idle();
    }

    @Test
    public void linkMenuOpensInANewTabCopiesAndShares() {
        MainActivity a = start("https://example.org/a");
        AlertDialog menu = longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b");
        assertEquals("https://example.org/b", shadowOf(menu).getTitle().toString());
        assertEquals("文本自由复制", shadowOf(menu).getItems()[5].toString());
        shadowOf(menu).clickOnItem(0);
        // Item 0 opens a new tab: the tab list grows to 2, the new tab's WebView becomes the
        // current one and the counter text follows the static tabCount.
        assertEquals(2, a.labelList.size());
        assertSame(a.labelList.get(1).getWebView(), a.webView);
        assertEquals(String.valueOf(MainActivity.tabCount), a.pageCountView.getText().toString());
        assertEquals("https://example.org/b", shadowOf(a.webView).getLastLoadedUrl());

        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/c", 1);
        assertEquals("链接已复制", toast());
        assertEquals("https://example.org/c", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/d", 2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/d", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menusRefuseOverlongLinksAndAFullTabBarAndOtherHits() {
        MainActivity a = start("https://example.org/a");
        // An image address of over 10000 characters is refused with a toast instead of being
        // opened.
        pick(a, WebView.HitTestResult.IMAGE_TYPE, "https://example.org/" + "x".repeat(10000), 1);
        assertEquals("超出限制", toast());
        // Setting the limit to the current count fills the tab bar, so both the link and the
        // image-link new-tab items only toast.
        a.maxWebViews = MainActivity.tabCount;
        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b", 0);
        assertEquals("标签已满", toast());
        pick(a, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://example.org/i.png", 1);
        assertEquals("标签已满", toast());
        assertEquals(1, a.labelList.size());
        // An edit-text hit shows no menu at all.
        assertEquals(null, longPress(a, WebView.HitTestResult.EDIT_TEXT_TYPE, null));
        int toasts = ShadowToast.shownToastCount();
        // Item 4 on a javascript: link ends without any toast, checked by the unchanged toast
        // count.
        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "javascript:void(0)", 4);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void imageMenusViewAllImagesSearchSimilarAndOpenTheImage() {
        MainActivity a = start("https://example.org/a");
        pick(a, WebView.HitTestResult.IMAGE_TYPE, "https://example.org/i.png", 2);
        // Item 2 on an image injects script whose last statement hands its result to statp on the
        // mthtml bridge.
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().endsWith("window.mthtml.statp(str);"));
        pick(a, WebView.HitTestResult.IMAGE_TYPE, "https://example.org/i.png?a=1&b=2", 5);
        // Item 5 URL-encodes the whole image address into the keyword, keeping query and fragment:
        // "?" becomes %3F, "&" %26 and, below, "#" %23.
        assertEquals("https://pic.sogou.com/pic/ris_searchList.jsp?statref=home&v=5&ul=1&keyword=https%3A%2F%2Fexample.org%2Fi.png%3Fa%3D1%26b%3D2",
                shadowOf(a.webView).getLastLoadedUrl());
        pick(a, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://example.org/i.png#x", 5);
        assertTrue(shadowOf(a.webView).getLastLoadedUrl().endsWith("keyword=https%3A%2F%2Fexample.org%2Fi.png%23x"));
        pick(a, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, "https://example.org/j.png", 1);
        assertEquals(2, a.labelList.size());
        assertEquals("https://example.org/j.png", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void saveImageDownloadsItInTheBackground() throws Exception {
        // Port 0 lets the system pick a free port; the handler answers /cat.png with 3 bytes and
        // every other path with 404 and no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            boolean found = x.getRequestURI().getPath().equals("/cat.png");
            x.sendResponseHeaders(found ? 200 : 404, found ? 3 : -1);
            if (found) x.getResponseBody().write(new byte[] {1, 2, 3});
            x.close();
        });
        server.start();
        try {
            MainActivity a = start("https://example.org/a");
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Network saves finish off the main thread, so their result toast is awaited.
            pick(a, WebView.HitTestResult.IMAGE_TYPE, base + "/cat.png", 0);
            assertEquals("图片保存成功", awaitToast());
            File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/MTLLQ").listFiles();
            assertEquals(1, saved.length);
            assertTrue(saved[0].getName().endsWith(".png"));
            assertEquals(3, saved[0].length());
            pick(a, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, base + "/gone.gif", 0);
            assertEquals("图片保存失败", awaitToast());
            // A non-HTTP scheme is rejected at once, and a data: image is decoded and saved
            // synchronously, so plain toast() is enough; the test expects a 4-byte .gif.
            pick(a, WebView.HitTestResult.IMAGE_TYPE, "ftp://example.org/i.png", 0);
            assertEquals("链接错误", toast());
            pick(a, WebView.HitTestResult.IMAGE_TYPE, "data:image/gif;base64,AQIDBA==", 0);
            assertEquals("图片保存成功", toast());
            File gif = new File(Environment.getExternalStorageDirectory(), "Pictures/MTLLQ").listFiles((d, n) -> n.endsWith(".gif"))[0];
            assertEquals(4, gif.length());
        } finally {
            server.stop(0);
        }
    }

    static String awaitToast() throws InterruptedException {
        // Polls up to 200 rounds of 25 ms (5 s), idling the main looper so posted toasts appear;
        // on timeout it returns whatever toast was last shown, so the caller's assertion fails.
        int shown = ShadowToast.shownToastCount();
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(25);
            idle();
        }
        return toast();
    }

    @Test
    public void freeCopyTurnsLinksIntoTextAndReportsAFailedSelection() {
        MainActivity a = start("https://example.org/a");
        // Opens a new tab first, so free copy runs in a fresh WebView.
        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b", 0);
        // An ACTION_DOWN at (30, 40) is recorded in touchX and touchY before free copy starts.
        a.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
        assertEquals(30, a.touchX);
        assertEquals(40, a.touchY);
        // Free copy (item 5) first injects the script defining bzysfxz while selectionMode stays
        // false; during this step a further long press shows no menu.
        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b", 5);
        assertFalse(a.selectionMode);
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("function bzysfxz()"));
        assertEquals(null, longPress(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b"));
        // After a 1000 ms delay the activity evaluates the call that passes bzysfxz()'s result to
        // svxzm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("javascript:window.mthtml.svxzm(bzysfxz());", shadowOf(a.webView).getLastEvaluatedJavascript());
        int shown = ShadowToast.shownToastCount();
        // svxzm is called directly, as the page would; non-empty text, after 500 ms, restores each
        // link's href from its rel, enters selectionMode and shows no toast, while empty text
        // below ends in the failure toast.
        a.svxzm("selected words");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("arr[i].setAttribute('href',arr[i].rel)"));
        assertTrue(a.selectionMode);
        assertEquals(shown, ShadowToast.shownToastCount());

        pick(a, WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/b", 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        a.svxzm("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("自由复制失败", toast());
    }
}
