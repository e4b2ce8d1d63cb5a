/*
 * Robolectric tests for the user-agent button, day and night modes and incognito on the theme
 * button, and the swap between the bookmark panel and the floating menu button. Helpers find the
 * theme button, read the WebView's user agent, fill in the agent editor that a long press on
 * goButton opens, apply a night or day configuration through the ActivityController, and run a
 * search with editor action 3 (IME_ACTION_SEARCH). Most tests start a second activity to prove
 * that the choice is stored in preferences.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BlockingTest.click;
import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.BookmarksTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** User agent, night mode, incognito and the panel or floating-button layout (jobs U1, U2, V1-V3). */
@RunWith(RobolectricTestRunner.class)
public class ViewModesTest {
    static Button theme(MainActivity a) {
        return a.findViewById(R.id.btn_qh_yzs);
    }

    static String ua(MainActivity a) {
        return a.webView.getSettings().getUserAgentString();
    }

    static void editUserAgent(MainActivity a, String text, int button) {
        a.goButton.performLongClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(d).getView()).getChildAt(0)).setText(text);
        d.getButton(button).performClick();
        idle();
    }

    @Test
    public void phoneDesktopToggleRelabelsAndReloadsWithTheOtherAgent() {
        MainActivity a = start();
        visit(a, "https://example.org/", "E");
        String phone = ua(a);
        // The first tap shows the long-press hint, switches the label and agent to the desktop
        // ones and reloads once.
        click(a.goButton);
        assertEquals("长按编辑标识", toast());
        assertEquals("电脑", a.goButton.getText().toString());
        assertTrue(ua(a).contains("Windows NT"));
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        // The second tap puts back the original phone agent and reloads a second time.
        click(a.goButton);
        assertEquals("手机", a.goButton.getText().toString());
        assertEquals(phone, ua(a));
        assertEquals(2, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void customAgentIsSavedKeptAcrossStartsAndResetToTheToggledOne() {
        MainActivity a = start();
        visit(a, "https://example.org/", "E");
        // An agent made only of a newline is refused with a toast, and nothing is reloaded.
        editUserAgent(a, "\n", AlertDialog.BUTTON_POSITIVE);
        assertEquals("没有UA", toast());
        // A custom agent is accepted and reloads the page.
        editUserAgent(a, "MyAgent/1", AlertDialog.BUTTON_POSITIVE);
        assertEquals("编辑标识开启", toast());
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        // While the custom agent is on, a tap only toasts the mode and keeps that agent; a new
        // activity starts with it too.
        click(a.goButton);
        assertEquals("编辑标识模式", toast());
        assertEquals("MyAgent/1", ua(a));
        assertEquals("MyAgent/1", ua(start()));
        // The negative button turns the custom agent off, falls back to the desktop agent the
        // earlier tap switched to, and reloads.
        editUserAgent(a, "", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("编辑标识关闭", toast());
        assertTrue(ua(a).contains("Windows NT"));
        assertEquals(2, shadowOf(a.webView).getReloadInvocations());
    }

    static void uiMode(ActivityController<MainActivity> c, int night) {
        Configuration config = new Configuration(c.get().getResources().getConfiguration());
        // Only the night bits change; the type is set to normal so the new configuration differs
        // from the old one only in night mode.
        config.uiMode = night | Configuration.UI_MODE_TYPE_NORMAL;
        c.configurationChange(config);
        // Moves the main looper's clock 200 ms forward so delayed work after the configuration
        // change runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void nightModeFollowsTheButtonAndTheSystem() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        idle();
        // The first tap turns dark mode on for the label and the WebView's force-dark setting, and
        // a new activity starts dark as well.
        click(theme(a));
        assertEquals("长按设置无痕模式", toast());
        assertEquals("深色", theme(a).getText().toString());
        assertEquals(WebSettings.FORCE_DARK_ON, a.webView.getSettings().getForceDark());
        MainActivity b = start();
        assertEquals("深色", theme(b).getText().toString());
        assertEquals(WebSettings.FORCE_DARK_ON, b.webView.getSettings().getForceDark());
        click(theme(a));
        assertEquals("亮色", theme(a).getText().toString());
        assertEquals(WebSettings.FORCE_DARK_OFF, a.webView.getSettings().getForceDark());

        // When the system switches to night the label follows it; a tap then only toasts, and a
        // switch back to day restores light mode and FORCE_DARK_OFF.
        uiMode(c, Configuration.UI_MODE_NIGHT_YES);
        assertEquals("深色", theme(a).getText().toString());
        click(theme(a));
        assertEquals("系统深色模式", toast());
        uiMode(c, Configuration.UI_MODE_NIGHT_NO);
        assertEquals("亮色", theme(a).getText().toString());
        assertEquals(WebSettings.FORCE_DARK_OFF, a.webView.getSettings().getForceDark());
    }

    static void search(MainActivity a, String text) {
        a.urlInput.setText(text);
        // 3 is the search action, which submits the text as a search.
        a.urlInput.onEditorAction(3);
        idle();
    }

    @Test
    public void incognitoKeepsNoSearchRecordsAndLastsAcrossStarts() {
        MainActivity a = start();
        // A long press turns incognito on and gives the progress bar a ColorDrawable background of
        // its own colour.
        theme(a).performLongClick();
        assertEquals("无痕开启", toast());
        assertEquals(0xFFFF687A, ((ColorDrawable) a.progressBar.getBackground()).getColor());
        // Searches made in incognito, in this activity and in a later one, leave no record; only
        // "dogs", searched after turning it off, is kept.
        search(a, "cats");
        MainActivity b = start();
        search(b, "owls");
        theme(b).performLongClick();
        assertEquals("无痕关闭", toast());
        search(b, "dogs");
        assertEquals("[dogs]", b.fileBrowser.getRecordsList().toString());
    }

    @Test
    public void panelAndFloatingButtonSwapAndTheChoiceIsKept() {
        MainActivity a = start();
        // The btn_incognito view swaps the bookmark panel for the floating menuButton2.
        View toggle = a.findViewById(R.id.btn_incognito);
        click(toggle);
        assertEquals("长按开始页内查找", toast());
        assertEquals(View.GONE, a.bookmarkPanel.getVisibility());
        assertEquals(View.VISIBLE, a.menuButton2.getVisibility());
        MainActivity b = start();
        assertEquals(View.GONE, b.bookmarkPanel.getVisibility());
        assertEquals(View.VISIBLE, b.menuButton2.getVisibility());
        // Tapping again in the later activity brings the panel back, hides the button and leaves
        // firui true.
        click(b.findViewById(R.id.btn_incognito));
        assertEquals(View.VISIBLE, b.bookmarkPanel.getVisibility());
        assertEquals(View.GONE, b.menuButton2.getVisibility());
        assertTrue(b.prefs.getBoolean("firui", false));
    }
}
