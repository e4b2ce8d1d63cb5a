/*
 * Drives MainActivity under Robolectric through element marking, per-host rules in RuleStore, the
 * rule manager dialog, the request block list and the prompt shown before links open other apps.
 * The helpers reuse BookmarksTest's start, visit, ok and toast. They reach the page-side bridge by
 * fetching the object registered as the mthtml JavaScript interface, which is the activity itself.
 * Effects only show once the main looper idles, and the tests that save or import lists also sleep
 * in real time until a toast or a block appears.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.ok;
import static mt.bzyapp.browser.BookmarksTest.start;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static mt.bzyapp.browser.BookmarksTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.RuleStore;

/** Element marking, its rules and manager, URL blocking and the open-other-app prompt (jobs P7-P12, E1). */
@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    /**
     * Gives tests the same methods a page calls from script.
     */
    static MainActivity page(MainActivity a) {
        return (MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml");
    }

    /**
     * Null when no script has been evaluated yet; the rules test relies on this for a site without
     * rules.
     */
    static String js(MainActivity a) {
        return shadowOf(a.webView).getLastEvaluatedJavascript();
    }

    /** The panel's buttons ignore a second tap within a second of real time. */
    static void click(View v) {
        // Zeroing lastClickTime lets a tap count even right after another one. The field is found
        // by name, so renaming it breaks every caller.
        ReflectionHelpers.setField(shadowOf(v).getOnClickListener(), "lastClickTime", 0L);
        v.performClick();
        idle();
    }

    /**
     * Arrays.toString renders a null array as "null", so a host without rules gives that text
     * rather than an exception.
     */
    static String rules(String host) {
        return Arrays.toString(RuleStore.rulesForHost(host));
    }

    /**
     * Picking is refused before a page loads. Once marking starts, link loads are overridden so
     * taps pick elements instead. The picks are stored in call order with their id=, class= and
     * src= prefixes, and the img lookup shows the src rule applied at once. Starting the next page
     * ends marking with the manager hint.
     */
    @Test
    public void pickedElementsBecomeRulesOfTheSiteUntilTheNextPage() {
        MainActivity a = start();
        View pick = a.findViewById(R.id.btn_toggle_readability);
        click(pick);
        assertEquals("页面不可用", toast());
        visit(a, "https://news.example/a", "N");
        click(pick);
        assertEquals("点击标记", toast());
        assertTrue(js(a).contains("window.mthtml.hqid("));
        assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://news.example/b"));
        page(a).hqid("top");
        page(a).hqclass("ad box");
        page(a).hqsrc("//cdn.example/x.png");
        idle();
        assertEquals("[id=top, class=ad box, src=//cdn.example/x.png]", rules("news.example"));
        assertTrue(js(a).contains("getElementsByTagName('img')"));
        visit(a, "https://news.example/b", "N");
        assertEquals("长按标记管理", toast());
    }

    /**
     * Five hand-ins yield two rules: the empty id and the style rule are dropped, and the repeated
     * id=top is kept once. Only pages of that host get script: the other site evaluates none.
     */
    @Test
    public void rulesAPageHandsInAreKeptOnceAndApplyToEachPageOfTheirSite() {
        MainActivity a = start();
        for (String r : new String[] {"id=top", "id=", "style=x", "class=ad", "id=top"}) {
            page(a).mtad("news.example", r);
        }
        idle();
        assertEquals("[id=top, class=ad]", rules("news.example"));
        visit(a, "https://other.example/", "O");
        assertNull(js(a));
        visit(a, "https://news.example/a", "N");
        assertTrue(js(a).contains("getElementById('top')") && js(a).contains("getElementsByClassName('ad')"));
    }

    /**
     * getFlatListPosition turns a packed position into a row index. A child maps to a row only
     * while its group is expanded, so the caller expands the group first.
     */
    static void longPress(ExpandableListView list, long packed) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getFlatListPosition(packed), 0);
        idle();
    }

    /**
     * Two hosts give two groups. The form with spinner index 2 adds a src rule for a third host,
     * and the open list grows without being reopened. A long press on a child deletes one rule; on
     * a group it deletes the whole set, after which rulesForHost returns null.
     */
    @Test
    public void ruleManagerListsSitesCreatesAndDeletesRules() {
        MainActivity a = start();
        page(a).mtad("a.example", "id=x");
        page(a).mtad("a.example", "class=y");
        page(a).mtad("b.example", "src=z");
        idle();
        a.findViewById(R.id.btn_toggle_readability).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ExpandableListView list = d.findViewById(2131492876);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        d.findViewById(2131492875).performClick();
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) form.findViewById(2131492938)).setSelection(2);
        idle();
        ((EditText) form.findViewById(2131492937)).setText("c.example");
        ((EditText) form.findViewById(2131492939)).setText("ad.png");
        ok();
        assertEquals("[src=ad.png]", rules("c.example"));
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        longPress(list, ExpandableListView.getPackedPositionForChild(0, 0));
        assertEquals("删除成功", toast());
        assertEquals("[class=y]", rules("a.example"));
        longPress(list, ExpandableListView.getPackedPositionForGroup(1));
        assertEquals("删除完成", toast());
        assertNull(RuleStore.rulesForHost("b.example"));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }

    /**
     * Every proxy method returns the parsed Uri, so only getUrl is meant to be called. A non-null
     * intercept response counts as blocked.
     */
    static boolean blocked(MainActivity a, String url) {
        WebResourceRequest r = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> Uri.parse(url));
        return shadowOf(a.webView).getWebViewClient().shouldInterceptRequest(a.webView, r) != null;
    }

    /**
     * rypz("false") opens the blocked-URL list. The text uses both a newline and a comma and
     * repeats ads.example, yet two rows result. A bare host blocks every path on it; a full URL
     * blocks only itself.
     */
    @Test
    public void blockListFromTheSettingsPageBlocksRequestsAndItsEntriesAreDeleted() throws Exception {
        MainActivity a = start();
        visit(a, a.settingsUrl, "S");
        page(a).rypz("false");
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(2131492892).performClick();
        idle();
        ((EditText) ((LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0))
                .setText("ads.example\nhttps://cdn.example/t.js,ads.example");
        ok();
        // Polls for up to 500 rounds, sleeping and advancing the looper, because the save only
        // finishes after real time passes.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("拦截成功", toast());
        ListView list = d.findViewById(2131492891);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(blocked(a, "https://ads.example/x.png"));
        assertTrue(blocked(a, "https://cdn.example/t.js"));
        assertFalse(blocked(a, "https://cdn.example/u.js"));
        // Tap and confirm deletes one row; long press and confirm clears them all.
        list.performItemClick(null, 0, 0);
        ok();
        assertEquals("删除成功", toast());
        assertFalse(blocked(a, "https://ads.example/x.png"));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ok();
        assertEquals("清空成功", toast());
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(blocked(a, "https://cdn.example/t.js"));
    }

    /**
     * 101 hosts are handed in, with tracker99 twice. The file length equals the hundred-host
     * string with its trailing comma, so the repeat adds nothing.
     */
    @Test
    public void pageImportedBlockListIsReadWholeAndKeepsEachEntryOnce() throws Exception {
        MainActivity a = start();
        StringBuilder hosts = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            hosts.append("tracker").append(i).append(".example,");
        }
        page(a).mtzr(hosts + "tracker99.example");
        idle();
        for (int i = 0; i < 500 && !blocked(a, "https://tracker99.example/p"); i++) {
            Thread.sleep(10);
        }
        assertTrue(blocked(a, "https://tracker99.example/p"));
        assertEquals(hosts.length(), new File(a.getFilesDir(), "axns.zby").length());
    }

    /**
     * When no new popup appears, this returns the earlier one, which the tests use to check that
     * no new prompt was made.
     */
    static PopupWindow link(MainActivity a, String url) {
        assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, url));
        idle();
        return shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /**
     * A same-site https link stays in the WebView, and tel: starts its activity without asking. A
     * chat: link handled by an installed app prompts with that package's name; confirming starts
     * it and closes the prompt, while the block button stores the site. Checking the box in the
     * list opened by rypz("true") suppresses new prompts on other sites too.
     */
    @Test
    public void otherAppLinksAskFirstUnlessTheSiteOrEveryPromptIsBlocked() {
        MainActivity a = start();
        ComponentName chat = new ComponentName("com.chat", "com.chat.Open");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("chat");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(chat, filter);
        visit(a, "https://shop.example/", "S");
        assertFalse(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "https://shop.example/b"));
        link(a, "tel:123");
        assertEquals("tel:123", shadowOf(a).getNextStartedActivity().getDataString());

        PopupWindow ask = link(a, "chat://pay?id=1");
        assertEquals("请求打开 com.chat", ((TextView) ask.getContentView().findViewById(R.id.ci2)).getText().toString());
        ask.getContentView().findViewById(R.id.check_ok).performClick();
        assertEquals("chat://pay?id=1", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(ask.isShowing());
        ask = link(a, "chat://pay?id=2");
        ask.getContentView().findViewById(R.id.j30).performClick();
        assertEquals("屏蔽成功", toast());
        assertSame(ask, link(a, "chat://pay?id=3"));

        visit(a, a.settingsUrl, "S");
        page(a).rypz("true");
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(2131492891);
        assertEquals("shop.example", list.getAdapter().getItem(0));
        ((CheckBox) d.findViewById(2131492889)).setChecked(true);
        assertEquals(View.GONE, d.findViewById(2131492890).getVisibility());
        visit(a, "https://other.example/", "O");
        assertSame(ask, link(a, "chat://pay?id=4"));
    }
}
