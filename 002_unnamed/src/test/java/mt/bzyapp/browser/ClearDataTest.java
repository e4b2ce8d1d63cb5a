/*
 * Exercises the settings page's clear-data dialog end to end. withData fills every kind of stored
 * data, ryqc opens the multi-choice dialog, choose ticks rows by position and ok confirms. state
 * then reduces what survives to a seven-character string that each test compares before and after.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.ok;
import static mt.bzyapp.browser.BookmarksTest.rows;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.BookmarksTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The clear-data dialog of the settings page (job C1). */
@RunWith(RobolectricTestRunner.class)
public class ClearDataTest {
    static final String SITE = "https://example.org/";

    /**
     * Leaves the activity on the settings page, where the dialog is offered; the three files are
     * created empty because state only checks that they exist.
     */
    static MainActivity withData() throws Exception {
        MainActivity a = start();
        visit(a, SITE, "E");
        a.bookmarkStore.addFavorite("E", SITE);
        a.exportFavoritesFile();
        for (String name : new String[] {"adpb.bzy", "ok+s.txt", "gxhm.byz"}) {
            new FileOutputStream(new File(a.getFilesDir(), name)).close();
        }
        CookieManager.getInstance().setCookie(SITE, "a=1");
        visit(a, a.settingsUrl, "S");
        return a;
    }

    /** What is still there: cache, forms, cookies, marks, favorites+history+backup, scripts, other files. */
    static String state(MainActivity a) {
        // The leading + "" turns the whole expression into string concatenation; without it the
        // first two digits would be added as numbers. The fifth field is a count, so a value above
        // 9 would widen the string.
        return (shadowOf(a.webView).wasClearCacheCalled() ? 0 : 1) + "" + (shadowOf(a.webView).wasClearFormDataCalled() ? 0 : 1)
                + (CookieManager.getInstance().getCookie(SITE) == null ? 0 : 1)
                + (new File(a.getFilesDir(), "adpb.bzy").exists() ? 1 : 0)
                + (rows(a.bookmarkStore.getAllFavorites()).size() + rows(a.bookmarkStore.getAllHistories()).size()
                        + (new File(a.appDataDir + a.bookmarkExportFileName).exists() ? 1 : 0))
                + (new File(a.getFilesDir(), "ok+s.txt").exists() ? 1 : 0)
                + (new File(a.getFilesDir(), "gxhm.byz").exists() ? 1 : 0);
    }

    static void choose(int... items) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i : items) {
            // Each click toggles one checkbox row, so passing the same index twice unticks it
            // again.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
    }

    @Test
    public void eachChoiceClearsWhatItSaysAndNothingElse() throws Exception {
        // Choice i resets field i alone, except that choice 4 zeros the combined count (3 to 0)
        // and choice 5 removes ok+s.txt; no choice touches gxhm.byz, so the last field always
        // stays 1.
        String[] left = {"0111311", "1011311", "1101311", "1110311", "1111011", "1111301"};
        for (int i = 0; i < left.length; i++) {
            MainActivity a = withData();
            assertEquals("1111311", state(a));
            a.ryqc();
            BookmarksTest.idle();
            choose(i);
            ok();
            assertEquals("清空完成", toast());
            assertEquals(left[i], state(a));
        }
    }

    @Test
    public void nothingIsClearedWithoutAChoiceNorAwayFromTheHomeAndSettingsPages() throws Exception {
        MainActivity a = withData();
        // From an ordinary site ryqc shows no dialog; from the home page it does, and ticking item
        // 4 twice leaves nothing chosen, so confirming shows the other toast and nothing changes.
        visit(a, SITE, "E");
        a.ryqc();
        BookmarksTest.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        visit(a, a.homeUrl, "H");
        a.ryqc();
        BookmarksTest.idle();
        choose(4, 4);
        ok();
        assertEquals("没有清空", toast());
        assertEquals("1111311", state(a));
    }
}
