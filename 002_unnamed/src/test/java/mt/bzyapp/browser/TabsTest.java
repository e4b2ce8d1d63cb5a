/*
 * Robolectric tests for MainActivity's tabs, each run on a fresh activity. Tabs are opened by
 * openLinkInNewTab, which fakes a long press on a link and picks the first item of the dialog that
 * follows; tab(i) reads the WebView of labelList entry i. The tests check labelList, the current
 * webView, the tab order saved in the pdbq preference, the page count text, the close-all dialog
 * and the search records list under the address bar.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Tabs: open, switch, previous/next, close one, close all, and the search records under the address bar. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Activity under test, rebuilt before every test.
     */
    private MainActivity a;

    @Before
    public void start() {
        // tabCount is static, so building a new activity does not reset it; it is zeroed first so
        // counts from earlier tests don't carry over.
        MainActivity.tabCount = 0;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void openLinkInNewTab(String url) {
        // The fake hit test makes the long-click listener see an anchor pointing at url; item 0 of
        // the menu it opens starts the new tab.
        shadowOf(a.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        shadowOf(a.webView).getOnLongClickListener().onLongClick(a.webView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    private WebView tab(int i) {
        return a.labelList.get(i).getWebView();
    }

    @Test
    public void pageWindowOpenMakesATabAndWindowCloseDropsIt() {
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        // onCreateWindow must return the new tab's WebView through the transport carried in the
        // message's obj.
        WebView.WebViewTransport transport = a.webView.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(a.webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 1, transport)));
        assertEquals(2, a.labelList.size());
        assertSame(tab(1), transport.getWebView());

        // Closing that window removes its tab, makes tab 0 current again and sets the page count
        // back to "1".
        chrome.onCloseWindow(transport.getWebView());
        assertEquals(1, a.labelList.size());
        assertSame(tab(0), a.webView);
        assertEquals("1", a.pageCountView.getText().toString());
    }

    @Test
    public void tappingATitleSwitchesTabsWithAHintTheFirstTime() {
        openLinkInNewTab("https://example.org/a");
        // Switching puts the chosen WebView on top of webContainer as its last child, and the
        // first switch shows a one-time hint toast.
        a.tabViews.get(0).performClick();
        assertSame(tab(0), a.webView);
        assertSame(tab(0), a.webContainer.getChildAt(a.webContainer.getChildCount() - 1));
        assertEquals("长按标签关闭", toast());
        int toasts = ShadowToast.shownToastCount();
        // A later switch must not show the hint again, so the toast count stays the same.
        a.tabViews.get(1).performClick();
        assertSame(tab(1), a.webView);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void previousAndNextWrapAround() {
        openLinkInNewTab("https://example.org/a");
        openLinkInNewTab("https://example.org/b");
        // With three tabs and the third current, next wraps to index 0 and previous from index 0
        // wraps to index 2.
        a.findViewById(R.id.next_tab_button).performClick();
        assertSame(tab(0), a.webView);
        a.findViewById(R.id.prev_tab_button).performClick();
        assertSame(tab(2), a.webView);
        // pdbq lists the tab indexes in order of last use, current last: tab 1 was used longest
        // ago, then tab 0, then tab 2.
        assertEquals(">1<>0<>2<", a.prefs.getString("pdbq", ""));
    }

    @Test
    public void longPressOnATitleClosesThatTabAndTheLastOneLeavesAHomeTab() {
        openLinkInNewTab("https://example.org/a");
        openLinkInNewTab("https://example.org/b");
        // Closing tab 1 shifts the later tab down to index 1 and makes it current; the bottom
        // bar's second child is retagged 1 and pdbq becomes >0<>1<.
        a.tabViews.get(1).performLongClick();
        assertEquals(2, a.labelList.size());
        assertSame(tab(1), a.webView);
        assertEquals(">0<>1<", a.prefs.getString("pdbq", ""));
        assertEquals(1, a.bottomBar.getChildAt(1).getTag());
        assertEquals("https://example.org/b", shadowOf(a.webView).getLastLoadedUrl());

        // Closing the last two tabs leaves one new tab that loads homeUrl, with tabCount back to
        // 1.
        a.tabViews.get(1).performLongClick();
        a.tabViews.get(0).performLongClick();
        assertEquals(1, a.labelList.size());
        assertEquals(1, MainActivity.tabCount);
        assertEquals(a.homeUrl, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void closeAllFromTheDrawerOrSettingsAsksFirstButNotAfterASingleClose() {
        // A click on bookmark_list_container asks for confirmation before closing every tab.
        View closeAll = a.findViewById(R.id.bookmark_list_container);
        openLinkInNewTab("https://example.org/a");
        closeAll.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要关闭所有标签页？", shadowOf(dialog).getMessage().toString());
        // Confirming leaves a single tab on the home page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, a.labelList.size());
        assertEquals(a.homeUrl, shadowOf(a.webView).getLastLoadedUrl());

        openLinkInNewTab("https://example.org/b");
        openLinkInNewTab("https://example.org/c");
        // Closing tab 2 and switching to tab 0 leaves two tabs; hfmr then closes all of them with
        // no dialog.
        a.tabViews.get(2).performLongClick();
        a.tabViews.get(0).performClick();
        // Cleared so that any dialog hfmr might show would be the latest one.
        ShadowAlertDialog.reset();
        a.hfmr();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, a.labelList.size());
        assertEquals("1", a.pageCountView.getText().toString());
    }

    @Test
    public void searchRecordsFilterAsYouTypeAndArePickedCopiedAndCleared() {
        for (String record : new String[] {"apple", "banana", "apricot"}) {
            // Records go in as apple, banana, apricot, so apricot is the newest.
            a.fileBrowser.addRecords(record);
        }
        a.findViewById(R.id.bottom_text).performClick();
        // "ap" matches two records, listed newest first, and the list replaces counterView.
        a.urlInput.setText("ap");
        assertEquals(View.VISIBLE, a.recordsLayout.getVisibility());
        assertEquals(View.GONE, a.counterView.getVisibility());
        assertEquals(2, a.bookmarkManager.getCount());
        assertEquals("apricot", a.bookmarkManager.getItem(0));

        ListView list = a.findViewById(R.id.home2ListView3);
        // A long press on position 1 (apple) copies the record into the address field instead of
        // searching.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("apple", a.urlInput.getText().toString());
        // No record contains "zz", so the list is hidden.
        a.urlInput.setText("zz");
        assertEquals(View.GONE, a.recordsLayout.getVisibility());

        a.urlInput.setText("");
        // With no filter all three show newest first, so position 1 is banana; clicking it runs
        // the search and moves banana to the end of the records list.
        list.performItemClick(null, 1, 1);
        assertEquals("https://www.baidu.com/s?wd=banana", shadowOf(a.webView).getLastLoadedUrl());
        assertEquals("banana", a.fileBrowser.getRecordsList().get(2));

        a.findViewById(R.id.bottom_text).performClick();
        // Clicking counterView deletes every record, empties the adapter and leaves the list
        // hidden.
        a.counterView.performClick();
        assertTrue(a.fileBrowser.getRecordsList().isEmpty());
        assertEquals(0, a.bookmarkManager.getCount());
        assertFalse(a.recordsLayout.getVisibility() == View.VISIBLE);
    }
}
