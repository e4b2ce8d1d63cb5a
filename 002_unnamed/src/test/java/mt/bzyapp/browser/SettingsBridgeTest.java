/*
 * Robolectric tests call MainActivity's page-bridge methods on the activity returned by
 * page(start(), url), then check stored values, dialogs, started intents and toasts. The first
 * test uses two key-value stores picked by a boolean argument: only the true store is still there
 * in a freshly started activity, and editor can drop one key or empty the store. The second test
 * shows that sction, startwz, hfmr, ryfb and rypz change nothing on an ordinary site but do act on
 * the home and settings URLs.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.ScriptsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings page and the page bridge mthtml (X1, X2). */
@RunWith(RobolectricTestRunner.class)
public class SettingsBridgeTest {
    @Test
    public void pageStoresKeepTheirKeysApartAndOnlyTheFirstOutlivesARestart() {
        MainActivity p = page(start(), "https://example.org/");
        p.putsave("k", "main", true);
        p.putsave("k", "other", false);
        p.putinto("b", true, false);
        // editor(key, true) removes just that key from the persistent store, so "gone" reads back
        // as the supplied default "-".
        p.putsave("gone", "x", true);
        p.editor("gone", true);
        // The same key "k" holds a different value in each store, chosen by the last argument, so
        // the stores never overwrite each other.
        assertEquals("main", p.getsave("k", "-", true));
        assertEquals("other", p.getsave("k", "-", false));
        assertEquals("-", p.getsave("gone", "-", true));
        assertTrue(p.getinto("b", false, false));
        // putinto with false as its third argument left the flag-true side unset, so that side
        // still gives its default false.
        assertFalse(p.getinto("b", false, true));

        // A new activity rereads only the persistent store: "k" survives there, while the other
        // store and the putinto flag come back empty.
        p = page(start(), "https://example.org/");
        assertEquals("main", p.getsave("k", "-", true));
        assertEquals("-", p.getsave("k", "-", false));
        assertFalse(p.getinto("b", false, false));
        // editor(true) with no key empties the whole persistent store, so "k" now falls back to
        // "-".
        p.editor(true);
        assertEquals("-", p.getsave("k", "-", true));
    }

    @Test
    public void settingsOnlyMethodsActOnTheHomeAndSettingsPagesOnly() {
        MainActivity a = start();
        MainActivity p = page(a, "https://example.org/");
        // The page is an ordinary site, so every call below must be ignored: no dialog opens and
        // the syq and firwz prefs keep the defaults passed to the getters.
        p.sction("google");
        p.startwz("bzyno");
        p.hfmr();
        p.ryfb();
        p.rypz("true");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("baidu", a.prefs.getString("syq", "baidu"));
        assertTrue(a.prefs.getBoolean("firwz", true));

        // With the home URL loaded, hfmr asks for confirmation before it closes all tabs.
        page(a, a.homeUrl).hfmr();
        idle();
        assertEquals("确定要关闭所有标签页？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // ryfb now opens the dialog that holds the settingsList view.
        p.ryfb();
        idle();
        assertNotNull(a.dialog.findViewById(R.id.settingsList));
        // From the settings URL, rypz builds fileDialog with a different child view for "true" and
        // for "false"; the raw ids are checked as they stand.
        page(a, a.settingsUrl).rypz("true");
        idle();
        assertNotNull(a.fileDialog.findViewById(2131492889));
        p.rypz("false");
        idle();
        assertNotNull(a.fileDialog.findViewById(2131492892));
    }

    @Test
    public void systemMethodsOpenTheAppsSettingsAndTellIfItMayInstall() {
        MainActivity a = start();
        // Drains the activity started during setup, so the next getNextStartedActivity returns the
        // one apply starts.
        shadowOf(a).getNextStartedActivity();
        MainActivity p = page(a, "https://example.org/");
        p.apply();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, i.getAction());
        assertEquals("package:mt.bzyapp.browser", i.getDataString());
        p.details();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:mt.bzyapp.browser", i.getDataString());
        // isapp follows the package manager's can-request-installs flag, which is false here until
        // the shadow sets it.
        assertFalse(p.isapp());
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(p.isapp());
    }

    @Test
    public void pagesShowMessages() {
        MainActivity a = start();
        MainActivity p = page(a, "https://example.org/");
        p.mtxs("hi");
        idle();
        assertEquals("hi", toast());
        int shown = ShadowToast.shownToastCount();
        // An empty message shows no toast, so the toast count stays where it was.
        p.mtxs("");
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
