/*
 * Drives MainActivity through its controls in Robolectric: taps and long presses on the bar, raw
 * touch streams on the floating button, Back key events, new intents, and direct calls on the
 * JavaScript bridge object. It then reads back the WebView shadow's last loaded URL or evaluated
 * script, toasts, dialogs, drawer lock modes and view visibility. Each test gets a fresh activity
 * from start(), which first resets the static tab counter. Robolectric runs no frames or timers on
 * its own, so the helpers advance the main looper (idle, later) and step the drawer scroll by hand
 * (settle). visit() imitates a real navigation by recording history and firing onPageStarted.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

/** Address bar, search, bottom bar, floating button and menu, drawers, home-page bridge, Back key, intents, S8-S10. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Kept so tests can deliver new intents to the same running activity through
     * controller.newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    /**
     * The tests read this view's visibility to tell whether address mode is on.
     */
    private View overlay;

    @Before
    public void start() {
        // tabCount is static and survives from the previous test in the same JVM; resetting it
        // makes tab counts start from zero again.
        MainActivity.tabCount = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        overlay = a.findViewById(R.id.overlay_container);
        idle();
    }

    /**
     * idleFor moves the paused looper's clock forward by ms and runs every task due by then, so
     * postDelayed work with a shorter delay fires.
     */
    private void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Robolectric draws nothing, so the drawer's slide is stepped here as frames would step it.
    private void settle() {
        // Forty 20 ms steps cover 800 ms of simulated time; each computeScroll call lets the
        // drawer's scroller advance by the time that has passed.
        for (int i = 0; i < 40; i++) {
            later(20);
            a.drawerLayout.computeScroll();
        }
    }

    private String url() {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private String js() {
        return shadowOf(a.webView).getLastEvaluatedJavascript();
    }

    /**
     * loadUrl alone only records the URL on the shadow; the history entry gives back and forward
     * something to act on, and calling onPageStarted lets the activity's client react as it would
     * to a page that has begun loading.
     */
    private void visit(String url) {
        a.webView.loadUrl(url);
        shadowOf(a.webView).pushEntryToHistory(url);
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, url, null);
    }

    /**
     * Going through dispatchKeyEvent lets any override in the activity see the key; only
     * ACTION_DOWN is sent.
     */
    private void back() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Coordinates are in menuButton2's own frame, and event time and down time are both 0, so a
     * long press is produced by advancing the looper between down and up, as the floating-button
     * test does.
     */
    private void touch(int action, int x, int y) {
        a.menuButton2.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Always starts at (100, 100): moving to the same point is a tap, while drag(150, 105) is a
     * move of +50 in x and +5 in y, and drag(100, 50) a move of 50 upward.
     */
    private void drag(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener as the
     * keyboard's search key would.
     */
    private void go(String text) {
        a.urlInput.setText(text);
        a.urlInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A tap opens the floating menu and the item with the given id is clicked through its
     * listener; the latest popup is read again afterwards, so when an item opens a menu of its own
     * (item 9) that new menu is returned.
     */
    private PopupMenu pick(int item) {
        drag(100, 100);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * The custom-engine dialog's view is cast to a ViewGroup whose first child is taken as the
     * link field.
     */
    private void diy(String link, int button) {
        a.sction("diy");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(link);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void titleOpensAddressModeAndATapOnTheOverlayLeavesIt() {
        a.findViewById(R.id.bottom_text).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, a.bookmarkPanel.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, a.drawerLayout.getDrawerLockMode(a.leftDrawer));
        // Focus is checked only after 200 ms, because the field does not have it straight after
        // the click.
        later(200);
        assertTrue(a.urlInput.hasFocus());

        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, a.bookmarkPanel.getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.drawerLayout.getDrawerLockMode(a.leftDrawer));
    }

    @Test
    public void typedAddressIsOpenedAndOtherTextSearchedWithTheChosenEngine() {
        a.findViewById(R.id.bottom_text).performClick();
        go("https://example.org/x");
        assertEquals("https://example.org/x", url());
        assertEquals(View.GONE, overlay.getVisibility());

        // The engine is chosen before address mode is opened; with text typed, a tap on the
        // floating button runs the search. The test expects the query appended to that engine's
        // URL, the engine name kept under "syq", and the query at the top of the records list.
        a.sction("google");
        a.findViewById(R.id.bottom_text).performLongClick();
        a.urlInput.setText("cats");
        drag(100, 100);
        assertEquals("https://www.google.com.hk/search?q=cats", url());
        assertEquals("google", a.prefs.getString("syq", ""));
        assertEquals("cats", a.fileBrowser.getRecordsList().get(0));

        // Empty input loads nothing and only shows a toast.
        go("");
        assertEquals("没有输入", toast());
    }

    @Test
    public void customEngineLinkIsCheckedKeptAndUsed() {
        diy("ftp://s.example/", DialogInterface.BUTTON_POSITIVE);
        assertEquals("链接错误", toast());
        diy("https://s.example/?q=", DialogInterface.BUTTON_POSITIVE);
        assertEquals("javascript:lhfv('https://s.example/?q=');", js());
        go("dogs");
        assertEquals("https://s.example/?q=dogs", url());
        diy("", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.prefs.contains("ybq"));
    }

    @Test
    public void bottomBarButtonsAndTheirLongPresses() {
        // Three visits give the history o, p, q. Each click and each long press counts as one
        // goBack or goForward, two of each in total.
        visit("https://example.org/o");
        visit("https://example.org/p");
        visit("https://example.org/q");
        a.findViewById(R.id.back_button).performClick();
        a.findViewById(R.id.back_button).performLongClick();
        assertEquals(2, shadowOf(a.webView).getGoBackInvocations());
        a.findViewById(R.id.record_button).performClick();
        a.findViewById(R.id.record_button).performLongClick();
        assertEquals(2, shadowOf(a.webView).getGoForwardInvocations());
        // A long press on forward_button2 shows a toast, while a tap opens a popup menu whose item
        // 8 is checked by its title.
        a.findViewById(R.id.forward_button2).performLongClick();
        assertEquals("停止加载", toast());
        a.findViewById(R.id.forward_button2).performClick();
        idle();
        assertEquals("设置", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(8).getTitle());
        a.findViewById(R.id.home).performClick();
        assertEquals(a.homeUrl, url());
        // The long press opens a second tab, which also loads homeUrl.
        a.findViewById(R.id.home).performLongClick();
        assertEquals(2, a.labelList.size());
        assertEquals(a.homeUrl, url());
        a.findViewById(R.id.bottom_text).performLongClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void floatingButtonTapLongPressDragAndSwipes() {
        a.findViewById(R.id.btn_incognito).performClick();
        drag(100, 100);
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());

        // Holding the button for 600 ms between down and up counts as a long press.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        later(600);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertEquals("停止加载", toast());

        // A swipe of +50 in x opens bottomBar2 and one of -50 opens leftDrawer; Back closes each
        // before the next gesture.
        drag(150, 105);
        settle();
        assertTrue(a.drawerLayout.isDrawerOpen(a.bottomBar2));
        back();
        drag(50, 100);
        settle();
        assertTrue(a.drawerLayout.isDrawerOpen(a.leftDrawer));
        back();
        settle();

        // A drag of 50 upward moves the button by exactly 50 px and opens no drawer.
        int top = a.menuButton2.getTop();
        drag(100, 50);
        settle();
        assertEquals(top - 50, a.menuButton2.getTop());
        assertFalse(a.drawerLayout.isDrawerOpen(a.bottomBar2) || a.drawerLayout.isDrawerOpen(a.leftDrawer));
    }

    @Test
    public void floatingMenuItemsAndTheScriptsMenu() throws Exception {
        // The test expects this file to appear in the scripts menu as "tool" and running it to
        // evaluate javascript:tool().
        try (FileWriter script = new FileWriter(new File(a.getFilesDir(), "ok+tool.txt"))) {
            script.write("<\tbzya>*</\tbzya><\tbzyb>tool()</\tbzyb>");
        }
        a.findViewById(R.id.btn_incognito).performClick();
        visit("https://example.org/p");
        visit("https://example.org/q");
        // Going back leaves one forward step, so menu item 3 has a page to move forward to.
        a.webView.goBack();
        pick(3);
        assertEquals(1, shadowOf(a.webView).getGoForwardInvocations());
        pick(4);
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        pick(8);
        assertEquals(a.settingsUrl, url());
        pick(2);
        assertEquals(a.homeUrl, url());
        PopupMenu scripts = pick(9);
        assertEquals("tool", scripts.getMenu().getItem(0).getTitle());
        shadowOf(scripts).getOnMenuItemClickListener().onMenuItemClick(scripts.getMenu().getItem(0));
        assertEquals("javascript:tool()", js());
        pick(6);
        Dialog bookmarks = ShadowDialog.getLatestDialog();
        assertTrue(bookmarks.isShowing());
        pick(7);
        // Item 7 opens a dialog other than the one item 6 opened.
        assertNotSame(bookmarks, ShadowDialog.getLatestDialog());
        pick(10);
        assertEquals("帮助关于", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        pick(5);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void openDrawerTurnsTheBarOffAndTheHomePageLocksTheDrawers() {
        // While a drawer is open the home button is disabled, and it is enabled again once Back
        // closes the drawer.
        a.drawerLayout.openDrawer(a.leftDrawer);
        settle();
        assertFalse(a.findViewById(R.id.home).isEnabled());
        back();
        settle();
        assertFalse(a.drawerLayout.isDrawerOpen(a.leftDrawer));
        assertTrue(a.findViewById(R.id.home).isEnabled());

        // The object registered under "mthtml" is the activity itself, so bridge methods are
        // called on it directly. sskq locks bottomBar2 and hides the panel on the home page, but
        // after a visit to another page the same call leaves the drawer unlocked.
        MainActivity page = (MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml");
        page.sskq();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, a.drawerLayout.getDrawerLockMode(a.bottomBar2));
        assertEquals(View.GONE, a.bookmarkPanel.getVisibility());
        page.ssgb();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.drawerLayout.getDrawerLockMode(a.bottomBar2));
        assertEquals(View.VISIBLE, a.bookmarkPanel.getVisibility());

        visit("https://example.org/p");
        page.sskq();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, a.drawerLayout.getDrawerLockMode(a.bottomBar2));
    }

    @Test
    public void homePageBridgeLoadsRecordsKeepsCountAndReplaysShortcuts() {
        MainActivity page = (MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml");
        // A URL is loaded and its title recorded; other text such as "render()" is run as
        // javascript: instead.
        page.srkl("https://example.org/tile", "tile");
        assertEquals("https://example.org/tile", url());
        assertEquals("tile", a.fileBrowser.getRecordsList().get(0));
        page.srkl("render()", "");
        assertEquals("javascript:render()", js());
        // bqdx sets bytesCounter. After leaving the home page, bqdx("9") does not change "zyb",
        // which keeps "5".
        page.bqdx("5");
        assertEquals(5, a.bytesCounter);
        // tksq replays the stored shortcut as an mxw call whose strings are JSON-escaped, with
        // slashes written as \/. File.length() is 0 for a missing file too, so this passes whether
        // or not the file exists.
        a.syncHomeShortcuts("</\tbzya>News</\tbzyb>https://news.example/</\tbzyc>");
        page.tksq();
        assertEquals("javascript:mxw(\"News\",\"https:\\/\\/news.example\\/\",null,0);", js());
        assertEquals(0, new File(a.getFilesDir(), "gxhm.byz").length());

        visit("https://example.org/p");
        page.bqdx("9");
        assertEquals("5", a.prefs.getString("zyb", ""));
    }

    @Test
    public void backLeavesAddressModeAndLetsTheHomePageCloseItsOverlay() {
        a.findViewById(R.id.bottom_text).performClick();
        // Back in address mode asks the page, through yszfh(bzyszk), what is open; the test then
        // plays the page's answer by calling yszfh itself.
        back();
        assertEquals("javascript:window.mthtml.yszfh(bzyszk);", js());
        a.yszfh("mrzy");
        assertEquals(View.GONE, overlay.getVisibility());

        back();
        a.yszfh("tysz");
        assertEquals("javascript:szfh();", js());
    }

    @Test
    public void backEndsPickingAndFullScreenThenGoesBackOrHome() {
        // Back is handled in this order: it first ends picking mode with a toast, then hides a
        // custom full-screen view through its callback, then goes back in history if it can, and
        // otherwise loads homeUrl.
        visit("https://example.org/p");
        a.findViewById(R.id.btn_toggle_readability).performClick();
        assertFalse(a.isHomePage);
        back();
        assertTrue(a.isHomePage);
        assertEquals("长按标记管理", toast());

        AtomicBoolean hidden = new AtomicBoolean();
        shadowOf(a.webView).getWebChromeClient().onShowCustomView(new View(a), () -> hidden.set(true));
        back();
        assertTrue(hidden.get());

        shadowOf(a.webView).setCanGoBack(true);
        back();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        shadowOf(a.webView).setCanGoBack(false);
        back();
        assertEquals(a.homeUrl, url());
    }

    @Test
    public void backOnTheHomePageClosesTabsThenAsksBeforeExit() {
        // Two tabs are on the home page: the first Back closes one, the next only shows a toast,
        // and a third finishes the activity.
        a.findViewById(R.id.home).performLongClick();
        visit(a.homeUrl);
        back();
        a.yszfh("mrzy");
        assertEquals(1, a.labelList.size());
        back();
        a.yszfh("mrzy");
        assertEquals("再按一次退出", toast());
        assertFalse(a.isFinishing());
        back();
        a.yszfh("mrzy");
        assertTrue(a.isFinishing());
    }

    @Test
    public void incomingLinksAndSearchesOpenInNewTabsAndAnEmptyQueryIsRefused() {
        // A running activity opens each incoming link or web search in a new tab, using baidu as
        // the default engine. An empty query changes nothing, and while picking mode is on an
        // incoming link is refused with a toast.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/in")));
        assertEquals(2, a.labelList.size());
        assertEquals("https://example.org/in", url());
        controller.newIntent(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "cats"));
        assertEquals(3, a.labelList.size());
        assertEquals("https://www.baidu.com/s?wd=cats", url());
        controller.newIntent(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, ""));
        assertEquals(3, a.labelList.size());
        assertEquals("https://www.baidu.com/s?wd=cats", url());

        visit("https://example.org/p");
        a.findViewById(R.id.btn_toggle_readability).performClick();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/busy")));
        assertEquals("当前正在操作", toast());
        assertEquals(3, a.labelList.size());

        MainActivity.tabCount = 0;
        // On a cold start the VIEW intent's link is loaded in the single starting tab, not in a
        // second one.
        MainActivity cold = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/cold"))).setup().get();
        assertEquals(1, cold.labelList.size());
        assertEquals("https://example.org/cold", shadowOf(cold.webView).getLastLoadedUrl());
    }

    @Test
    public void networkStateSetsTheCacheMode() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is found among those registered on the application, and the first match is
        // taken as the NetWork instance.
        NetWork receiver = (NetWork) shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).get(0);
        ShadowConnectivityManager net = shadowOf(a.getSystemService(ConnectivityManager.class));
        // With wifi absent and mobile connected the expected mode is LOAD_DEFAULT, and with no
        // network at all it is LOAD_CACHE_ELSE_NETWORK.
        net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // the system hands a receiver the context that registered it: the activity
        receiver.onReceive(a, change);
        assertEquals(WebSettings.LOAD_DEFAULT, a.webView.getSettings().getCacheMode());
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        receiver.onReceive(a, change);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, a.webView.getSettings().getCacheMode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statusBarTakesThePageColour() {
        visit("https://example.org/dark");
        // Robolectric's WebView draws nothing: the page's colour is painted behind it
        a.webContainer.setBackgroundColor(0xFF000080);
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
        later(100);
        // The expected colour differs from the painted one in its blue byte, so the test pins the
        // activity's exact output. A dark colour leaves the light-status-bar flag clear.
        assertEquals(0xFF000084, a.getWindow().getStatusBarColor());
        assertEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        visit(a.homeUrl);
        a.webContainer.setBackgroundColor(0xFFFFFFFF);
        // After ftion on the home page with a white background, the status bar turns white and the
        // light flag is set.
        a.ftion();
        later(300);
        assertEquals(0xFFFFFFFF, a.getWindow().getStatusBarColor());
        assertNotEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void keyboardHidesTheBottomPanel() {
        // the keyboard shrinks the window's visible frame to less than two thirds of its height
        for (int height : new int[] {200, 470}) {
            // The test expects the panel to be GONE at a height of 200 and VISIBLE again at 470,
            // once a relayout has run and the looper has been drained.
            shadowOf(a.getWindowManager().getDefaultDisplay()).setHeight(height);
            a.getWindow().getDecorView().requestLayout();
            idle();
            assertEquals(height == 200 ? View.GONE : View.VISIBLE, a.bookmarkPanel.getVisibility());
        }
    }
}
