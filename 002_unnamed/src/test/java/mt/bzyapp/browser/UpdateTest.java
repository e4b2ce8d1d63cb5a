/*
 * Robolectric tests for the update check, the help dialog and the first-run prompts. Update data
 * enters through htmlgx as the HTML that the hidden WebView would hand over; update builds it from
 * custom tags holding a version, notes, a download link, a Base64 forum label, a forum link and a
 * Base64 script. help opens the help dialog from the floating menu, last fetches the newest
 * AlertDialog, and behindCheck runs sxm by reflection so the start-up dialogs appear directly. The
 * bzts and firxz prefs keep the user's answers, which a later start() reads back.
 */
package mt.bzyapp.browser;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.popup;
import static mt.bzyapp.browser.BookmarksTest.press;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.ScriptsTest.floatingMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The update check, help and about, the first-run agreement and permission dialogs, the notice (UPD1, UPD2, S3, S5). */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static String b64(String s) {
        // NO_WRAP keeps the encoded text on one line, so no line breaks end up between the tags.
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    /** The update host's page as the hidden WebView hands it over. */
    static String update(String version, String download) {
        // The notes and links go in as plain text, while the forum label and the script are
        // Base64, as the page parser expects.
        return "<head></head><body><bzya>" + version + "</bzya><bzyb>修复</bzyb><bzyc>" + download + "</bzyc><bzyd>"
                + b64("论坛") + "</bzyd><bzye>https://forum.test/</bzye><bzyf>" + b64("hello()") + "</bzyf></body>";
    }

    static AlertDialog help(MainActivity a) {
        floatingMenu(a);
        popup(10);
        return last();
    }

    static AlertDialog last() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** What the start runs once the signing check passes. */
    static void behindCheck(MainActivity a) {
        ReflectionHelpers.callInstanceMethod(a, "sxm");
    }

    /** The page a link opened in its own dialog. */
    static String linked(View link) {
        link.performClick();
        idle();
        // The link shows its page in a dialog's WebView; the URL last loaded there is returned.
        return shadowOf((WebView) shadowOf(last()).getView()).getLastLoadedUrl();
    }

    @Test
    public void newerVersionOffersItsDownloadAndTheRemoteScriptRunsAfterEachLoad() {
        MainActivity a = start();
        // v2.0 differs from the installed 1.0 shown in the about text, so the update dialog opens
        // and the decoded script runs as a javascript: URL.
        a.htmlgx(update("v2.0", "https://dl.test/b.apk"));
        idle();
        assertEquals("javascript:hello()", shadowOf(a.webView).getLastEvaluatedJavascript());
        AlertDialog d = last();
        assertEquals("发现新版本:v2.0", shadowOf(d).getTitle().toString());
        assertEquals("修复", shadowOf(d).getMessage().toString());
        // Accepting loads the download link and saves it under firxz.
        press(d, BUTTON_POSITIVE);
        assertEquals("https://dl.test/b.apk", shadowOf(a.webView).getLastLoadedUrl());
        assertEquals("https://dl.test/b.apk", a.prefs.getString("firxz", null));

        // Running other() first proves that the page-finished handler runs the remote script again
        // after each load.
        a.webView.evaluateJavascript("other()", null);
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "https://example.org/");
        assertEquals("javascript:hello()", shadowOf(a.webView).getLastEvaluatedJavascript());

        d = help(a);
        // The decoded forum label becomes the text of the help dialog's neutral button, which
        // loads the forum link.
        assertEquals("论坛", d.getButton(BUTTON_NEUTRAL).getText().toString());
        press(d, BUTTON_NEUTRAL);
        assertEquals("https://forum.test/", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void manualCheckReportsNoUpdateForTheSameVersionAndABadLinkFails() {
        MainActivity a = start();
        // The check button in the help dialog shows a progress dialog that stays up until htmlgx
        // gets an answer.
        help(a).findViewById(2131492987).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The same version as installed ends a manual check with a toast and closes the progress
        // dialog.
        a.htmlgx(update("1.0", "https://dl.test/b.apk"));
        idle();
        assertEquals("没有更新", toast());
        assertFalse(progress.isShowing());

        int shown = ShadowToast.shownToastCount();
        // An older version and an empty page both pass silently: no new toast and no dialog left
        // showing.
        a.htmlgx(update("0.9", "https://dl.test/b.apk"));
        a.htmlgx("");
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With a market: download link, accepting the update fails with the error toast.
        a.htmlgx(update("1.1", "market://b"));
        idle();
        press(last(), BUTTON_POSITIVE);
        assertEquals("更新出错", toast());
    }

    @Test
    public void helpShowsTheVersionAndOpensLicencesAgreementAndPrivacyPages() {
        MainActivity a = start();
        AlertDialog d = help(a);
        assertEquals("帮助关于", shadowOf(d).getTitle().toString());
        // The about text joins the version line and the author line with a newline.
        assertEquals("软件版本:1.0\n软件作者:sampledev", ((TextView) d.findViewById(2131492904)).getText().toString());
        // With no update data loaded, the forum button stays hidden.
        assertEquals(View.GONE, d.getButton(BUTTON_NEUTRAL).getVisibility());
        // Each of the three links opens a bundled asset page in its own dialog.
        assertEquals("file:///android_asset/htm/krxk.html", linked(d.findViewById(2131492903)));
        assertEquals("file:///android_asset/htm/yhxy.html", linked(d.findViewById(2131492908)));
        assertEquals("file:///android_asset/htm/yszc.html", linked(d.findViewById(2131492910)));
        press(d, BUTTON_NEGATIVE);
        // The negative button leads on to another dialog, and the test checks that one of its
        // views is shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(2131492924).isShown());
    }

    @Test
    public void firstRunAsksToAgreeThenForPermissionsAndSendsARefusalToTheAppSettings() {
        MainActivity a = start();
        // A first run shows the welcome dialog; its neutral button declines and finishes the
        // activity.
        behindCheck(a);
        press(last(), BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
        a = start();
        // Drains the activity started during setup, so that later only the settings intent from
        // the refusal is read.
        shadowOf(a).getNextStartedActivity();
        behindCheck(a);
        AlertDialog d = last();
        assertEquals("欢迎使用", shadowOf(d).getTitle().toString());
        // The welcome dialog can't be cancelled, so the user must pick one of its buttons.
        assertFalse(shadowOf(d).isCancelable());
        assertEquals("file:///android_asset/htm/yhxy.html", linked(d.findViewById(R.id.userAgr)));
        assertEquals("file:///android_asset/htm/yszc.html", linked(d.findViewById(R.id.prvatePloy)));
        // Agreeing stores "2" in bzts and asks for seven permissions in a single request.
        press(d, BUTTON_POSITIVE);
        assertEquals("2", a.prefs.getString("bzts", null));
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(7, asked.requestedPermissions.length);

        // Denying the first permission shows a hint toast and opens the app's details settings.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, 0, 0, 0, 0, 0, 0});
        assertEquals("检查权限是否允许", toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void laterRunsOfferToStopAskingAndThenAskNoMore() {
        // bzts "2" marks the agreement as done, so the next start goes straight to the permission
        // dialog.
        start().prefs.edit().putString("bzts", "2").commit();
        MainActivity a = start();
        behindCheck(a);
        AlertDialog d = last();
        assertEquals("需要权限", shadowOf(d).getTitle().toString());
        // Neutral then negative leads back to the permission dialog; neutral then positive stops
        // the prompt and stores "3".
        press(d, BUTTON_NEUTRAL);
        press(last(), BUTTON_NEGATIVE);
        assertEquals("需要权限", shadowOf(last()).getTitle().toString());
        press(last(), BUTTON_NEUTRAL);
        press(last(), BUTTON_POSITIVE);
        assertEquals("不在显示", toast());
        assertEquals("3", a.prefs.getString("bzts", null));

        // With bzts at "3", a fresh start shows no dialog at all.
        ShadowAlertDialog.reset();
        behindCheck(start());
        assertEquals(null, last());
    }

    @Test
    public void firstRunNoticeClosesForGood() {
        MainActivity a = start();
        // The notice is hidden at once, and a new activity starts with it hidden too, so the
        // choice is saved.
        a.findViewById(R.id.close_panel_button).performClick();
        assertEquals(View.GONE, a.noticeLayout.getVisibility());
        assertEquals(View.GONE, start().noticeLayout.getVisibility());
    }
}
