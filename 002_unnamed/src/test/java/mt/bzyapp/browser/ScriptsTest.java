/*
 * Tests user scripts kept as .txt files in the app's files directory. A file name is a state
 * prefix, ok or no, then a one-character mark, then the script name. In these tests, ok scripts
 * marked > run at page start through a base64 call to mtxjs, < scripts run on page finish, and +
 * scripts are offered in the floating menu; no scripts never run. The contents hold the host list
 * and the code between the <\tbzya> and <\tbzyb> tag pairs. Helpers write and read these files,
 * open the manager from the settings page and act on its rows, so each test can compare file names
 * and contents after the UI has changed them.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.ok;
import static mt.bzyapp.browser.BookmarksTest.popup;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.BookmarksTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** User scripts: running them, the floating menu's scripts, the manager and installing from a page. */
@RunWith(RobolectricTestRunner.class)
public class ScriptsTest {
    /**
     * Item ids of the first and second entries in the manager's popups, picked through popup.
     */
    static final int FIRST = 2131493030, SECOND = 2131493031;

    static void script(MainActivity a, String file, String hosts, String code) throws Exception {
        // Example: script(a, "ok>s", "a.org", "s()") writes ok>s.txt holding
        // <\tbzya>a.org</\tbzya>, a line break, then <\tbzyb>s()</\tbzyb>.
        Files.write(new File(a.getFilesDir(), file + ".txt").toPath(), ("<\tbzya>" + hosts + "</\tbzya>\n<\tbzyb>" + code + "</\tbzyb>").getBytes());
    }

    static String text(MainActivity a, String file) throws Exception {
        return new String(Files.readAllBytes(new File(a.getFilesDir(), file + ".txt").toPath()));
    }

    static String js(MainActivity a) {
        return shadowOf(a.webView).getLastEvaluatedJavascript();
    }

    static String scripts(MainActivity a) {
        // Names are sorted by character code so the result can be compared as one string; + sorts
        // before < and no before ok, as in [no<s.txt, ok+n.txt].
        String[] names = a.getFilesDir().list((d, n) -> n.endsWith(".txt"));
        Arrays.sort(names);
        return Arrays.toString(names);
    }

    /** The bridge as the page at url calls it. */
    static MainActivity page(MainActivity a, String url) {
        // Reporting the page start makes url the current page for host matching; the object
        // registered as mthtml is the activity, to be called as that page would call it.
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, url, null);
        return (MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml");
    }

    static Menu floatingMenu(MainActivity a) {
        // A down and an up with no move in between count as a tap that opens the floating popup
        // menu.
        touch(a.menuButton2, MotionEvent.ACTION_DOWN);
        touch(a.menuButton2, MotionEvent.ACTION_UP);
        idle();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /** The settings page opens the manager; then its add button's popup item. */
    static void manager(MainActivity a, int item) {
        // ryfb is called as the settings page would call it, and the manager dialog it opens
        // becomes a.dialog.
        page(a, a.settingsUrl).ryfb();
        idle();
        a.dialog.findViewById(R.id.imageBtn2).performClick();
        popup(item);
    }

    /** Taps or long-presses the manager's row of that script. */
    static void row(MainActivity a, String file, boolean longPress) {
        ListView list = (ListView) a.dialog.findViewById(R.id.settingsList);
        int i = 0;
        // The row index is found by matching listItems to the file name; a missing name runs past
        // the end and get throws.
        while (!a.listItems.get(i).toString().equals(file)) {
            i++;
        }
        // The row view is built from the adapter and passed with its index as both position and
        // id.
        View v = list.getAdapter().getView(i, null, list);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, v, i, i);
        } else {
            list.performItemClick(v, i, i);
        }
    }

    static void edit(String name, String hosts, String code, int mode) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.edtEditName)).setText(name);
        ((EditText) d.findViewById(R.id.edtInputDescription)).setText(hosts);
        ((EditText) d.findViewById(R.id.edtInputSearch)).setText(code);
        // mode is the id of the radio button chosen for the run mode; ok then confirms the dialog.
        d.findViewById(mode).performClick();
        ok();
    }

    @Test
    public void scriptsRunAtPageStartAndFinishOnMatchingHostsOnly() throws Exception {
        MainActivity a = start();
        script(a, "ok>s", "x.test,example.org", "start()");
        script(a, "ok<f", "*", "finish()");
        script(a, "no<off", "*", "off()");
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        MainActivity p = page(a, "https://www.example.org/p");
        // At page start the > script's code is passed to mtxjs base64-encoded without line wraps;
        // calling mtxjs with it evaluates the decoded code as a javascript: URL.
        String code = Base64.encodeToString("start()".getBytes(), Base64.NO_WRAP);
        assertTrue(js(a).contains("window.mthtml.mtxjs(\"" + code + "\")"));
        p.mtxjs(code);
        idle();
        assertEquals("javascript:start()", js(a));
        // At page finish the matching < script runs; no<off is disabled and never evaluated.
        client.onPageFinished(a.webView, "https://www.example.org/p");
        assertEquals("javascript:finish()", js(a));

        // other.org matches no start script, so nothing new is evaluated and the last script is
        // still finish().
        page(a, "https://other.org/");
        assertEquals("javascript:finish()", js(a));
        // On the settings page and on a local file page no script runs, not even one for *.
        for (String url : new String[] {a.settingsUrl, "file:///sdcard/a.html"}) {
            page(a, url);
            client.onPageFinished(a.webView, url);
            assertEquals("javascript:finish()", js(a));
        }
    }

    @Test
    public void menuScriptsAreOfferedInTheFloatingMenu() throws Exception {
        MainActivity a = start();
        // Without menu scripts the floating menu has no item 9.
        assertNull(floatingMenu(a).findItem(9));
        script(a, "ok+m", "*", "menu()");
        script(a, "no+n", "*", "no()");
        floatingMenu(a);
        popup(9);
        // Item 9 opens a submenu of enabled + scripts only, titled by name without prefix or mark;
        // picking one evaluates its code.
        Menu scripts = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(1, scripts.size());
        assertEquals("m", scripts.getItem(0).getTitle());
        popup(0);
        assertEquals("javascript:menu()", js(a));
    }

    @Test
    public void managerWritesEditsTogglesAndDeletesScripts() throws Exception {
        MainActivity a = start();
        script(a, "ok>s", "a.org", "s()");
        // FIRST in the add popup creates a new script.
        manager(a, FIRST);
        // The radio button with id rdBtnRunFinish saves with the + mark, giving ok+n.txt.
        edit("n", "b.org", "n()", R.id.rdBtnRunFinish);
        assertEquals("保存成功", toast());
        assertEquals("<\tbzya>b.org</\tbzya>\n<\tbzyb>n()</\tbzyb>", text(a, "ok+n"));
        assertEquals(2, ((ListView) a.dialog.findViewById(R.id.settingsList)).getAdapter().getCount());

        row(a, "ok>s", false);
        assertEquals("a.org", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtInputDescription)).getText().toString());
        // Saving the edit with rdBtnRunStart renames ok>s to ok<s; the old file is gone and the
        // new one holds the new hosts and code.
        edit("s", "a.org,c.org", "s2()", R.id.rdBtnRunStart);
        assertEquals("[ok+n.txt, ok<s.txt]", scripts(a));
        assertEquals("<\tbzya>a.org,c.org</\tbzya>\n<\tbzyb>s2()</\tbzyb>", text(a, "ok<s"));

        row(a, "ok<s", true);
        // The long-press popup's first item switches the state prefix, here ok<s to no<s; the
        // second item deletes after a confirmation.
        assertEquals("停用", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(FIRST).getTitle());
        popup(FIRST);
        assertEquals("[no<s.txt, ok+n.txt]", scripts(a));
        row(a, "no<s", true);
        popup(SECOND);
        ok();
        assertEquals("删除成功", toast());
        assertEquals("[ok+n.txt]", scripts(a));
        assertEquals(1, ((ListView) a.dialog.findViewById(R.id.settingsList)).getAdapter().getCount());
    }

    @Test
    public void incompleteOrClashingScriptsAreNotSavedUntilTheClashIsReplaced() throws Exception {
        MainActivity a = start();
        script(a, "no>s", "a.org", "old()");
        manager(a, FIRST);
        // Empty code is refused with a toast and nothing is written.
        edit("t", "a.org", "", R.id.rdBtnRunStart);
        assertEquals("输入不完整", toast());
        a.dialog.findViewById(R.id.imageBtn2).performClick();
        popup(FIRST);
        // Saving s while no>s exists clashes on the name alone, whatever the prefix or mark; a
        // dialog asks first, and nothing changes until it is confirmed.
        edit("s", "b.org", "new()", R.id.rdBtnRunStart);
        assertEquals("脚本名已存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("[no>s.txt]", scripts(a));
        ok();
        // Confirming replaces the old file; the new one keeps the no prefix and takes the < mark.
        assertEquals("[no<s.txt]", scripts(a));
        assertEquals("<\tbzya>b.org</\tbzya>\n<\tbzyb>new()</\tbzyb>", text(a, "no<s"));
    }

    @Test
    public void scriptMarketPageHandsOverAScriptToInstall() throws Exception {
        MainActivity a = start();
        page(a, "https://scripts.example/app/mtjs").mtjs("dark", "*", "dark()");
        idle();
        assertEquals("dark", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edtEditName)).getText().toString());
        ok();
        assertEquals("保存成功", toast());
        assertEquals("<\tbzya>*</\tbzya>\n<\tbzyb>dark()</\tbzyb>", text(a, "ok<dark"));
        // The second item of the manager's add popup loads that same page address in the WebView.
        manager(a, SECOND);
        assertEquals("https://scripts.example/app/mtjs", shadowOf(a.webView).getLastLoadedUrl());
    }
}
