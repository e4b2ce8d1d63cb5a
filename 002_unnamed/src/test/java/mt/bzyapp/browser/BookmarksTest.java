/*
 * Covers favorites, history, the bookmarks dialog, home-page shortcuts and the .htm backup by
 * driving MainActivity under Robolectric. Its static helpers are shared with BlockingTest. start
 * builds the activity; visit replays the WebView callbacks of a page load; ok, press and popup
 * click buttons or menu items, and each idles the main looper so posted work runs before
 * assertions. Stored rows are read back through bookmarkStore cursors as name|url strings, and the
 * backup is read from appDataDir. Imports finish only after real time passes, so those tests poll
 * with short sleeps until a toast appears.
 */
package mt.bzyapp.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Favorites, history, their dialog, home-page shortcuts and the .htm backup (jobs B1-B13). */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Item ids shared by several popups, where the same id means a different action: ADD adds,
     * edits or deletes one entry, and SECOND imports, deletes or clears.
     */
    static final int ADD = 2131493030, SECOND = 2131493031, TO_HOME = 2131493032;

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws when no toast has ever been shown, because getLatestToast then returns null.
     */
    static String toast() {
        idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131492941)).getText().toString();
    }

    /** The engine's callbacks for a page that starts and gets its title. */
    static void visit(MainActivity a, String url, String title) {
        // No finish callback is fired, so tests that need a finished load also call loaded.
        WebView w = a.webView;
        shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, title);
    }

    /** Robolectric's engine reports progress 0: let it report a finished load. */
    static void loaded(WebView w) {
        // Replaces the WebView's private mProvider with a proxy that answers getProgress with 100
        // and forwards every other call to the real engine.
        final Object engine = ReflectionHelpers.getField(w, "mProvider");
        ReflectionHelpers.setField(w, "mProvider", Proxy.newProxyInstance(engine.getClass().getClassLoader(),
                engine.getClass().getInterfaces(), (p, m, args) -> m.getName().equals("getProgress") ? 100 : m.invoke(engine, args)));
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    static void popup(int itemId) {
        // Acts on the most recently shown popup menu, so it must follow the tap or long press that
        // opened that menu.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<String> rows(Cursor c) {
        List<String> rows = new ArrayList<String>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            rows.add(c.getString(c.getColumnIndexOrThrow("name")) + "|" + c.getString(c.getColumnIndexOrThrow("url")));
        }
        return rows;
    }

    /**
     * Null when the backup was never written.
     */
    static String backup(MainActivity a) throws Exception {
        File f = new File(a.appDataDir + "收藏书签.htm");
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** Floating button tap, then the menu item; the dialog it opens. */
    static Dialog menuItem(MainActivity a, int itemId) {
        // Only an idle separates down and up here, which makes a tap that opens the floating menu.
        // The first test advances 600 ms between them to make a long press instead.
        touch(a.menuButton2, MotionEvent.ACTION_DOWN);
        touch(a.menuButton2, MotionEvent.ACTION_UP);
        idle();
        popup(itemId);
        return ShadowDialog.getLatestDialog();
    }

    /** The menu's "书签" item. */
    static Dialog openDialog(MainActivity a) {
        return menuItem(a, 6);
    }

    static void form(String name, String url) {
        // Reaches the form's root through its name field, so it works for any alert that shows
        // this form.
        View form = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.addname).getRootView();
        ((EditText) form.findViewById(R.id.addname)).setText(name);
        ((EditText) form.findViewById(R.id.addurl)).setText(url);
        ok();
    }

    static void longPressRow(ListView list, int position) {
        // Builds the row view from the adapter so the listener receives a real view for that
        // position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    /**
     * Two long presses on a loaded page add it only once. The title and URL are stored raw, while
     * the backup escapes them: & becomes &amp; and <b> becomes &lt;b&gt;.
     */
    @Test
    public void floatingButtonLongPressAddsTheLoadedPageOnceAndExportsIt() throws Exception {
        MainActivity a = start();
        visit(a, "https://example.org/a?x=1&y=2", "A <b>");
        loaded(a.webView);
        for (int i = 0; i < 2; i++) {
            touch(a.menuButton2, MotionEvent.ACTION_DOWN);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            touch(a.menuButton2, MotionEvent.ACTION_UP);
        }
        assertEquals("收藏成功", toast());
        assertEquals("[A <b>|https://example.org/a?x=1&y=2]", rows(a.bookmarkStore.getAllFavorites()).toString());
        assertTrue(backup(a).contains("<A HREF=\"https://example.org/a?x=1&amp;y=2\">A &lt;b&gt;</A>"));
    }

    /**
     * The panel's long press stops a page whose progress is below 100, and once loading has
     * finished it refuses the settings asset page. At home it opens the dialog instead of adding,
     * so the store stays empty.
     */
    @Test
    public void panelLongPressStopsALoadRefusesAssetPagesAndOpensTheDialogAtHome() throws Exception {
        MainActivity a = start();
        View star = a.findViewById(2131492997);
        visit(a, "https://example.org/", "E");
        star.performLongClick();
        assertEquals("停止加载", toast());
        loaded(a.webView);
        visit(a, a.settingsUrl, "S");
        star.performLongClick();
        assertEquals("无效收藏", toast());
        visit(a, a.homeUrl, "H");
        star.performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(rows(a.bookmarkStore.getAllFavorites()).isEmpty());
    }

    /**
     * Four tries: an empty name is refused, an ftp address is refused, and the first valid entry
     * is added. The fourth has a new name but the same URL; it still reports success yet adds no
     * row.
     */
    @Test
    public void favoriteTypedByHandIsCheckedForEmptyFieldsAddressAndDuplicates() throws Exception {
        MainActivity a = start();
        openDialog(a);
        String[][] tries = {{"", "https://x.org/", "输入不完整"}, {"X", "ftp://x.org/", "网址不正确"},
                {"X", "https://x.org/", "收藏成功"}, {"Y", "https://x.org/", "收藏成功"}};
        for (String[] t : tries) {
            a.addBookmarkButton.performClick();
            popup(ADD);
            form(t[0], t[1]);
            assertEquals(t[2], toast());
        }
        assertEquals("[X|https://x.org/]", rows(a.bookmarkStore.getAllFavorites()).toString());
        assertEquals(1, a.favoriteListView.getAdapter().getCount());
        assertTrue(backup(a).contains("<A HREF=\"https://x.org/\">X</A>"));
    }

    /**
     * The dialog opens on favorites with history hidden. The history tab swaps visibility and is
     * disabled as the chosen tab. Tapping a history row loads its URL and dismisses the dialog.
     */
    @Test
    public void dialogShowsBothListsAndOpensTheTappedEntry() {
        MainActivity a = start();
        a.bookmarkStore.addFavorite("F", "https://f.org/");
        visit(a, "https://h.org/", "H");
        Dialog d = openDialog(a);
        assertEquals(1, a.favoriteListView.getAdapter().getCount());
        assertEquals(View.GONE, a.historyList.getVisibility());
        a.historyTab.performClick();
        assertEquals(View.VISIBLE, a.historyList.getVisibility());
        assertEquals(View.GONE, a.favoriteListView.getVisibility());
        assertFalse(a.historyTab.isEnabled());
        ListView list = a.historyList;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("https://h.org/", shadowOf(a.webView).getLastLoadedUrl());
        assertFalse(d.isShowing());
    }

    /**
     * The row menu's first item opens the form filled with F. Changing it to G's URL leaves a
     * single row, so an edit onto an existing URL merges with that entry. The second item, once
     * confirmed, deletes the entry, and g.org disappears from the backup.
     */
    @Test
    public void favoriteIsEditedAndDeletedFromItsMenu() throws Exception {
        MainActivity a = start();
        a.bookmarkStore.addFavorite("F", "https://f.org/");
        a.bookmarkStore.addFavorite("G", "https://g.org/");
        openDialog(a);
        longPressRow(a.favoriteListView, 0);
        popup(ADD);
        assertEquals("F", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.addname)).getText().toString());
        form("F2", "https://g.org/");
        assertEquals("修改成功", toast());
        assertEquals("[F2|https://g.org/]", rows(a.bookmarkStore.getAllFavorites()).toString());
        longPressRow(a.favoriteListView, 0);
        popup(SECOND);
        ok();
        assertEquals("删除成功", toast());
        assertEquals(0, a.favoriteListView.getAdapter().getCount());
        assertFalse(backup(a).contains("g.org"));
    }

    /**
     * A repeated URL keeps one row, with the newest title, placed after B. The settings asset page
     * is not recorded, and once the long press turns incognito on, C is not recorded either.
     */
    @Test
    public void eachVisitIsRecordedOnceButNotInIncognitoNorForAssets() {
        MainActivity a = start();
        visit(a, "https://a.org/", "A");
        visit(a, "https://b.org/", "B");
        visit(a, "https://a.org/", "A2");
        visit(a, a.settingsUrl, "S");
        a.findViewById(R.id.btn_qh_yzs).performLongClick();
        assertEquals("无痕开启", toast());
        visit(a, "https://c.org/", "C");
        assertEquals("[B|https://b.org/, A2|https://a.org/]", rows(a.bookmarkStore.getAllHistories()).toString());
    }

    /**
     * Deleting row 1 (B) keeps A and C; the second item then clears the rest.
     */
    @Test
    public void historyEntryIsDeletedAloneOrWithAllOthers() {
        MainActivity a = start();
        visit(a, "https://a.org/", "A");
        visit(a, "https://b.org/", "B");
        visit(a, "https://c.org/", "C");
        openDialog(a);
        a.historyTab.performClick();
        longPressRow(a.historyList, 1);
        popup(ADD);
        ok();
        assertEquals("删除成功", toast());
        assertEquals("[A|https://a.org/, C|https://c.org/]", rows(a.bookmarkStore.getAllHistories()).toString());
        assertEquals(2, a.historyList.getAdapter().getCount());
        longPressRow(a.historyList, 0);
        popup(SECOND);
        ok();
        assertEquals("清空成功", toast());
        assertEquals(0, a.historyList.getAdapter().getCount());
    }

    /**
     * At home the shortcut goes straight to the page's mxw, with the name and a slash-escaped URL
     * and 84 as the last argument. Elsewhere it is queued, and bytesCounter reads 1. When the home
     * page calls tksq, the queued shortcut is sent with 0 and gxhm.byz is emptied. bqdx stores the
     * page's limit under prefs key zyb, after which the next add reports the home page full.
     */
    @Test
    public void homeShortcutIsAddedAtHomeOrQueuedUntilTheHomePageAsksUpToItsLimit() throws Exception {
        MainActivity a = start();
        a.bookmarkStore.addFavorite("F's", "https://f.org/");
        visit(a, a.homeUrl, "H");
        openDialog(a);
        longPressRow(a.favoriteListView, 0);
        popup(TO_HOME);
        assertEquals("添加成功", toast());
        assertEquals("javascript:mxw(\"F's\",\"https:\\/\\/f.org\\/\",null,84);", shadowOf(a.webView).getLastEvaluatedJavascript());

        visit(a, "https://h.org/", "H");
        popup(TO_HOME);
        assertEquals(1, a.bytesCounter);
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, a.homeUrl, null);
        MainActivity page = (MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml");
        page.tksq();
        idle();
        assertEquals("javascript:mxw(\"F's\",\"https:\\/\\/f.org\\/\",null,0);", shadowOf(a.webView).getLastEvaluatedJavascript());
        assertEquals(0, new File(a.getFilesDir(), "gxhm.byz").length());

        page.bqdx("100");
        idle();
        assertEquals("100", a.prefs.getString("zyb", null));
        popup(TO_HOME);
        assertEquals("主页已满", toast());
    }

    /**
     * A favorite full of HTML-special characters is exported, the database is deleted, the listed
     * permissions are granted and the private sxm is called twice. The entry comes back exactly,
     * and only once.
     */
    @Test
    public void backupIsRestoredBehindTheSigningCheckWithoutDuplicates() throws Exception {
        MainActivity a = start();
        a.bookmarkStore.addFavorite("Tom & \"Jerry\" <3", "https://t.org/?a=1&b='2'");
        a.exportFavoritesFile();
        a.deleteDatabase("browser.db");
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.callInstanceMethod(a, "sxm");
        }
        assertEquals("[Tom & \"Jerry\" <3|https://t.org/?a=1&b='2']", rows(a.bookmarkStore.getAllFavorites()).toString());
    }

    /**
     * Opens the picker from the add popup and checks that it asks for text. It then delivers a
     * FileProvider uri for the named file; with null content no stream is registered, so reading
     * fails. It notes the toast count and polls about five seconds for a new toast.
     */
    static String importFile(MainActivity a, String name, String content) throws Exception {
        openDialog(a);
        a.addBookmarkButton.performClick();
        popup(SECOND);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("text/*", pick.getType());
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Uri uri = FileProvider.getUriForFile(a, "mt.bzyapp.browser.fileProvider", f);
        if (content != null) {
            shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        }
        int shown = ShadowToast.shownToastCount();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(10);
            idle();
        }
        return toast();
    }

    /**
     * Lowercase, uppercase and DT-wrapped anchors are all read, and &amp; in an href becomes &.
     */
    @Test
    public void chosenFileIsImported() throws Exception {
        MainActivity a = start();
        assertEquals("导入成功", importFile(a, "b.htm", "<p><a href=\"https://x.org/\">X</a>\n<A HREF=\"https://y.org/\">Y</A>"
                + "\n<DT><A HREF=\"https://z.org/?a=1&amp;b=2\" ADD_DATE=\"1\">Z</A>"));
        assertEquals("[X|https://x.org/, Y|https://y.org/, Z|https://z.org/?a=1&b=2]", rows(a.bookmarkStore.getAllFavorites()).toString());
        assertEquals(3, a.favoriteListView.getAdapter().getCount());
        assertTrue(backup(a).contains("https://y.org/"));
    }

    /**
     * A file without links and a .png name are refused, and an unreadable file fails. isBusy is
     * false afterwards, nothing is stored and no backup file exists.
     */
    @Test
    public void importRefusesFilesWithoutLinksOtherTypesAndUnreadableFiles() throws Exception {
        MainActivity a = start();
        assertEquals("文件无效", importFile(a, "none.txt", "no links"));
        assertEquals("文件无效", importFile(a, "b.png", "<a href=\"https://x.org/\">X</a>"));
        assertEquals("导入失败", importFile(a, "gone.htm", null));
        assertFalse(a.isBusy);
        assertTrue(rows(a.bookmarkStore.getAllFavorites()).isEmpty());
        assertNull(backup(a));
    }
}
