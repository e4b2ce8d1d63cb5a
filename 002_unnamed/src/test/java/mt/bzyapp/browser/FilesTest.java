/*
 * Tests file features of MainActivity on Robolectric's external storage. They cover saving the
 * current page as an .mht under MTLLQ/离线网页, the dialog that lists, opens and deletes those pages,
 * sharing and copying the current link, and sharing the app's APK. They also cover the manager
 * folder picker started for a result and the file calls the page reaches through the mthtml
 * interface. showPage feeds a URL and title through the WebView clients, which is how the activity
 * learns the current page before a button is pressed.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.press;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import mt.bzyapp.browser.adapter.manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Offline pages, sharing and copying, the folder picker and the page's file API. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private MainActivity activity;
    private final File root = Environment.getExternalStorageDirectory();
    private final File offline = new File(root, "MTLLQ/离线网页");

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity started during setup so later queue checks see only intents the
        // test causes.
        shadowOf(activity).getNextStartedActivity();
    }

    private void showPage(String url, String title) {
        shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, url, null);
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, title);
    }

    private static Intent chosen(Intent chooser, String title) {
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pageIsSavedOfflineUnderAFreeName() throws Exception {
        // a_b.mht already exists; the title "a/b" becomes a_b once its slash is replaced, and
        // since that name is taken a "-1" suffix is added.
        offline.mkdirs();
        new File(offline, "a_b.mht").createNewFile();
        showPage("https://site.test/a", "a/b");
        activity.findViewById(R.id.btn_dark_mode).performClick();
        assertTrue(new File(offline, "a_b-1.mht").isFile());
        assertEquals("离线完成 长按查看", toast());
    }

    @Test
    public void offlinePagesAreListedOpenedAndDeleted() throws Exception {
        offline.mkdirs();
        new File(offline, "one.mht").createNewFile();
        new File(offline, "two.mht").createNewFile();
        activity.findViewById(R.id.btn_dark_mode).performLongClick();
        // The list has one row per .mht file; the other view found by id deletes them all and is
        // enabled only while files exist.
        ListView list = activity.fileDialog.findViewById(2131492896);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(activity.fileDialog.findViewById(2131492895).isEnabled());
        list.performItemClick(null, 0, 0);
        assertEquals("file://" + offline + "/" + activity.fileNames.get(0) + ".mht", shadowOf(activity.webView).getLastLoadedUrl());
        // a local page reaches no other file or origin, and a secure page loads no plain-HTTP scripts
        assertFalse(activity.webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(activity.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, activity.webView.getSettings().getMixedContentMode());
        assertFalse(activity.fileDialog.isShowing());
        assertEquals("长按删除", toast());

        activity.findViewById(R.id.btn_dark_mode).performLongClick();
        list = activity.fileDialog.findViewById(2131492896);
        String first = activity.fileNames.get(0);
        // A long press asks for confirmation; the positive button deletes that file and the list
        // shrinks to 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(offline, first + ".mht").exists());
        assertEquals("删除成功", toast());
        assertEquals(1, ((ListView) activity.fileDialog.findViewById(2131492896)).getAdapter().getCount());

        activity.fileDialog.findViewById(2131492895).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, offline.list().length);
        assertEquals("删除成功", toast());
        // With the folder empty the delete-all view is disabled.
        assertFalse(activity.fileDialog.findViewById(2131492895).isEnabled());
    }

    @Test
    public void currentPageIsSharedOrItsLinkCopied() throws Exception {
        showPage("https://site.test/a", "A page");
        activity.findViewById(R.id.btn_offline).performClick();
        // A click shares title and URL on two lines; a long press copies the URL only.
        assertEquals("A page\nhttps://site.test/a", chosen(shadowOf(activity).getNextStartedActivity(), "分享链接").getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("长按复制链接", toast());

        activity.findViewById(R.id.btn_offline).performLongClick();
        assertEquals("https://site.test/a", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("链接已复制", toast());

        // a page that is no web address shares the app's own text (after the button's 1 s debounce)
        Thread.sleep(1000);
        showPage(activity.homeUrl, "home");
        activity.findViewById(R.id.btn_offline).performClick();
        assertEquals(activity.getString(R.string.app_name), chosen(shadowOf(activity).getNextStartedActivity(), "分享链接").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpDialogSharesTheAppsApk() throws Exception {
        activity.showMainPopupMenu(activity.menuButton2);
        shadowOf(Looper.getMainLooper()).idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 10 of the main popup opens the help dialog, whose positive button shares the
        // installed APK.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(10));
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent share = chosen(shadowOf(activity).getNextStartedActivity(), "分享软件");
        assertEquals("application/vnd.android.package-archive", share.getType());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The APK goes out as a content URI of the app's FileProvider authority, and reading it
        // gives as many bytes as the package file.
        assertEquals("mt.bzyapp.browser.fileProvider", apk.getAuthority());
        assertEquals(new File(activity.getPackageResourcePath()).length(), activity.getContentResolver().openInputStream(apk).available());
    }

    @Test
    public void folderPickerBrowsesOpensFilesAndHandsBackTheFolder() throws Exception {
        String docs = new File(root, "Docs").getPath();
        new File(docs).mkdirs();
        Files.write(new File(docs, "note.txt").toPath(), "hi".getBytes());
        // webapk shows a dialog; the clicked view starts the manager picker with request code 222.
        activity.webapk("", "", "");
        ShadowDialog.getLatestDialog().findViewById(2131492965).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(222, started.requestCode);
        manager picker = Robolectric.buildActivity(manager.class, started.intent).setup().windowFocusChanged(true).get();
        ListView list = picker.getListView();
        TextView path = picker.findViewById(R.id.path);
        // Rows hold full paths; row 1 shows the storage root, and the entries follow from row 2,
        // so the loop finds Docs by its path.
        list.performItemClick(null, 1, 1);
        assertEquals(root.getPath(), path.getText().toString());
        int row = 2;
        while (!docs.equals(list.getAdapter().getItem(row))) row++;
        list.performItemClick(null, row, row);
        assertEquals(docs, path.getText().toString());
        // Inside Docs the only entry, note.txt, is row 2; a file row opens it with ACTION_VIEW, a
        // type from its extension and a readable content URI.
        list.performItemClick(null, 2, 2);
        Intent view = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("hi", new String(picker.getContentResolver().openInputStream(view.getData()).readAllBytes()));

        // Back returns to the parent folder; choosing Docs again and pressing open finishes with
        // result code 2 and the folder in the result.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(root.getPath(), path.getText().toString());
        list.performItemClick(null, row, row);
        picker.findViewById(R.id.open).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultCode());
        // Delivering that result to the activity puts the chosen folder path into descInput.
        shadowOf(activity).receiveResult(started.intent, 2, shadowOf(picker).getResultIntent());
        assertEquals(docs, activity.descInput.getText().toString());
    }

    @Test
    public void pageFileApiWorksOnRealFiles() throws Exception {
        MainActivity page = (MainActivity) shadowOf(activity.webView).getJavascriptInterface("mthtml");
        // bestow stays false until the storage permissions are granted.
        assertFalse(page.bestow());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(page.bestow());
        assertEquals(root.getAbsolutePath(), page.getdira());
        assertEquals(activity.getExternalFilesDir(null).getAbsolutePath(), page.getdirb());

        String dir = page.getdira() + "/site";
        // A missing folder lists as null; savefile with empty content creates a folder, listed as
        // "sub/" in its parent and as "/" while empty.
        assertNull(page.listfile(dir));
        page.savefile(dir + "/sub", "");
        assertEquals("sub/", page.listfile(dir));
        assertEquals("/", page.listfile(dir + "/sub"));
        // savefile decodes a data: URL into the file; listing a file path gives a single
        // backslash, and gainfile returns the content as base64, or null for a missing file.
        page.savefile(dir + "/sub/a.txt", "data:text/plain;base64,aGk=");
        assertEquals("hi", new String(Files.readAllBytes(new File(dir, "sub/a.txt").toPath())));
        assertEquals("a.txt", page.listfile(dir + "/sub"));
        assertEquals("\\", page.listfile(dir + "/sub/a.txt"));
        assertEquals("aGk=", page.gainfile(dir + "/sub/a.txt"));
        assertNull(page.gainfile(dir + "/none"));

        // namefile renames within the same folder; stayfile reports whether the path exists.
        page.namefile(dir + "/sub/a.txt", "b.txt");
        assertFalse(page.stayfile(dir + "/sub/a.txt"));
        assertTrue(page.stayfile(dir + "/sub/b.txt"));
        page.openfile(dir + "/sub/b.txt");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", view.getType());
        assertEquals("hi", new String(activity.getContentResolver().openInputStream(view.getData()).readAllBytes()));

        Files.write(new File(dir, "sub/readme").toPath(), "hi".getBytes());
        page.openfile(dir + "/sub/readme");
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("*/*", view.getType());
        assertEquals("hi", new String(activity.getContentResolver().openInputStream(view.getData()).readAllBytes()));

        // Each call refuses a path in the app's private files folder, also when reached through
        // "..": stayfile is false, gainfile and listfile return null, and savefile, a rename into
        // that folder and awayfile leave everything as it was.
        File own = new File(activity.getFilesDir(), "own.txt");
        Files.write(own.toPath(), "own".getBytes());
        assertFalse(page.stayfile(own.getPath()));
        assertNull(page.gainfile(own.getPath()));
        assertNull(page.gainfile(dir + "/sub/../../" + new File(dir).toPath().relativize(own.toPath())));
        assertNull(page.listfile(own.getParent()));
        page.savefile(own.getPath(), "data:text/plain;base64,aGk=");
        page.namefile(dir + "/sub/b.txt", new File(dir, "sub").toPath().relativize(new File(own.getParent(), "b.txt").toPath()).toString());
        page.awayfile(own.getPath());
        assertEquals("own", new String(Files.readAllBytes(own.toPath())));
        assertTrue(page.stayfile(dir + "/sub/b.txt"));

        // awayfile on a folder removes it with its contents, since sub still held b.txt and
        // readme.
        page.awayfile(dir);
        assertFalse(page.stayfile(dir));
    }
}
