/*
 * Drives MainActivity under Robolectric through find in page, read aloud, the page tools,
 * full-screen video and the orientation and keep-screen-on calls. Each test gets a fresh activity
 * from start and acts through button clicks or long presses. It then calls the activity's bridge
 * methods directly with the text a page script would send. Results are read back from shadows: the
 * last evaluated JavaScript, the last loadDataWithBaseURL, toasts, dialogs and started intents.
 * Find-in-page calls go to the WebView's engine rather than the shadow, so engineCalls wraps that
 * engine in a recording proxy to check them in order.
 */
package mt.bzyapp.browser;

import static mt.bzyapp.browser.BookmarksTest.idle;
import static mt.bzyapp.browser.BookmarksTest.press;
import static mt.bzyapp.browser.BookmarksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Find in page, read aloud, the page tools (source, run HTML, links, media, images, read mode) and full screen. */
@RunWith(RobolectricTestRunner.class)
public class PageToolsTest {
    /**
     * Builds and sets up the activity, then drops the activity started during setup so later
     * getNextStartedActivity checks see only what a test triggers. It also completes the
     * text-to-speech engine's initialisation and reports a page start by hand, because the shadow
     * WebView records loadUrl without running the client callbacks.
     */
    static MainActivity start(String url) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        a.webView.loadUrl(url);
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, url, null);
        idle();
        return a;
    }

    /**
     * Returns what the page tools last displayed through loadDataWithBaseURL; tests check its data
     * and baseUrl.
     */
    static ShadowWebView.LoadDataWithBaseURL shown(MainActivity a) {
        return shadowOf(a.webView).getLastLoadDataWithBaseURL();
    }

    /** Records the calls the WebView hands to its engine (Robolectric's engine is a do-nothing proxy). */
    static List<String> engineCalls(WebView view) {
        List<String> calls = new ArrayList<>();
        // mProvider holds the WebView's engine; the proxy is built on that object's first
        // interface and replaces the field, so every engine call passes through the handler below.
        Object engine = ReflectionHelpers.getField(view, "mProvider");
        Class<?> type = engine.getClass().getInterfaces()[0];
        ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // Each call is logged as its method name plus its argument when it has exactly one:
            // findAllAsync("word") becomes "findAllAsync word", findNext(true) becomes "findNext
            // true", and clearMatches() becomes just "clearMatches"; calls with two or more
            // arguments log the name only.
            calls.add(m.getName() + (args == null || args.length != 1 ? "" : " " + args[0]));
            // Forwarding to the original engine keeps the WebView's behaviour apart from the
            // logging.
            return m.invoke(engine, args);
        }));
        return calls;
    }

    @Test
    public void findInPageSearchesAsYouTypeStepsAndCloses() {
        MainActivity a = start("https://example.org/a");
        List<String> calls = engineCalls(a.webView);
        // A long press on btn_incognito opens the find bar; contentContainer turns visible and the
        // status shows no result yet.
        a.findViewById(R.id.btn_incognito).performLongClick();
        assertEquals(View.VISIBLE, a.contentContainer.getVisibility());
        assertEquals("位置:0/0", a.statusView2.getText().toString());
        // Typing alone starts the search; no button is pressed before findAllAsync is checked.
        a.searchInput.setText("word");
        assertTrue(calls.contains("findAllAsync word"));
        // The listener has no public getter, so it is read from the WebView's field and fed
        // results by hand.
        WebView.FindListener found = ReflectionHelpers.getField(a.webView, "mFindListener");
        // The active match index arrives zero-based and is shown one-based: index 1 of 5 reads as
        // 2/5.
        found.onFindResultReceived(1, 5, true);
        assertEquals("位置:2/5", a.statusView2.getText().toString());
        // With zero matches the status reads 0/0 rather than adding one to the index, which would
        // give 1/0.
        found.onFindResultReceived(0, 0, true);
        assertEquals("位置:0/0", a.statusView2.getText().toString());
        // The button with id download_button steps forward and search_next_button steps back, as
        // the last two logged calls, findNext true then findNext false, show.
        a.findViewById(R.id.download_button).performClick();
        a.findViewById(R.id.search_next_button).performClick();
        assertEquals(List.of("findNext true", "findNext false"), calls.subList(calls.size() - 2, calls.size()));
        // The close control clears the highlights, hides the bar and keeps the query in
        // filterText, which reopening puts back into the input.
        a.findViewById(2131493003).performClick();
        assertTrue(calls.contains("clearMatches"));
        assertEquals(View.GONE, a.contentContainer.getVisibility());
        assertEquals("word", a.filterText);
        a.findViewById(R.id.btn_incognito).performLongClick();
        assertEquals("word", a.searchInput.getText().toString());
    }

    @Test
    public void findInPageIsRefusedOnTheHomePage() {
        // The bundled home page is excluded: the long press only shows a toast and the bar stays
        // hidden.
        MainActivity a = start("file:///android_asset/bzyapp.html");
        a.findViewById(R.id.btn_incognito).performLongClick();
        assertEquals("主页不可用", toast());
        assertEquals(View.GONE, a.contentContainer.getVisibility());
    }

    @Test
    public void readAloudSpeaksThePageTextAndStops() {
        // Registers Simplified Chinese as available so the engine made for reading can speak; the
        // next test leaves it out to reach the error path.
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE);
        MainActivity a = start("https://example.org/a");
        // The long press does not read text itself; it evaluates a script that hands the page text
        // to zrkd through the mthtml bridge.
        a.findViewById(R.id.btn_stop_tts).performLongClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("window.mthtml.zrkd(s)"));
        ((MainActivity) shadowOf(a.webView).getJavascriptInterface("mthtml")).zrkd("你好 世界\n\n再见");
        // The object registered as mthtml is the activity itself, called just above as the page
        // would call it; idle runs queued main-looper work before the engine is checked.
        idle();
        // Reading creates a new engine, and the test must complete its initialisation before
        // anything is spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The text is split on spaces and line breaks with empty pieces dropped, so "你好 世界\n\n再见"
        // becomes three utterances.
        assertEquals(List.of("你好", "世界", "再见"), shadowOf(tts).getSpokenTextList());
        assertEquals("长按翻译停止朗读", toast());

        // A subclass whose isSpeaking returns true is put in the tts field so the same long press
        // takes its stop branch.
        ReflectionHelpers.setField(a, "tts", new TextToSpeech(a, null) {
            @Override public boolean isSpeaking() { return true; }
        });
        TextToSpeech speaking = ReflectionHelpers.getField(a, "tts");
        a.findViewById(R.id.btn_stop_tts).performLongClick();
        // Stopping both stops and shuts down the engine that was speaking.
        assertTrue(shadowOf(speaking).isStopped());
        assertTrue(shadowOf(speaking).isShutdown());
        assertEquals("停止朗读", toast());
    }

    @Test
    public void readAloudOfTypedTextAndWithoutAChineseEngine() {
        MainActivity a = start("https://example.org/a");
        // A long press on btn_find_in_page opens a dialog for typed text; confirming it empty only
        // shows the no-text toast.
        a.findViewById(R.id.btn_find_in_page).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("没有文本", toast());

        a.findViewById(R.id.btn_find_in_page).performLongClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("早上好");
        // The dialog's content view holds the EditText as its first child, filled above before
        // confirming.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // No Chinese language is registered in this test, so after a successful init nothing is
        // spoken and an error dialog follows.
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("朗读出错", shadowOf(error).getTitle().toString());
        // The error dialog's negative button opens the system text-to-speech settings, and its
        // positive button loads a search page in the WebView.
        press(error, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        press(error, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.baidu.com/s?wd=%E8%AF%AD%E9%9F%B3%E5%BC%95%E6%93%8E", shadowOf(a.webView).getLastLoadedUrl());

        // rysz opens the same settings only while settingsUrl is the current page: from the
        // ordinary page nothing starts, and after a page start at settingsUrl it does.
        a.rysz();
        idle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        shadowOf(a.webView).getWebViewClient().onPageStarted(a.webView, a.settingsUrl, null);
        a.rysz();
        idle();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void viewSourceShowsThePageEscapedOnceWithTheHighlighter() {
        MainActivity a = start("https://example.org/a");
        // A click on btn_open_downloads evaluates a script that passes the page's HTML to eourc,
        // already entity-encoded by the page's HTMLEncode.
        a.findViewById(R.id.btn_open_downloads).performClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("window.mthtml.eourc(HTMLEncode(tagText))"));
        // The input is escaped once by the page and must appear unchanged inside the code block,
        // so &amp;amp; stays &amp;amp; and is not encoded again.
        a.eourc("&lt;body&gt;&lt;p class=\"x\"&gt;a &amp;amp; b&lt;/p&gt;&lt;/body&gt;");
        idle();
        assertEquals("file:///android_asset/mtrm", shown(a).baseUrl);
        assertTrue(shown(a).data.contains("<link rel=\"stylesheet\" href=\"css/shth.css\"><script src=\"js/shru.js\"></script><script>hljs.initHighlightingOnLoad();</script>"));
        assertTrue(shown(a).data.endsWith("<pre><code>&lt;body&gt;&lt;p class=\"x\"&gt;a &amp;amp; b&lt;/p&gt;&lt;/body&gt;</code></pre>"));
        assertEquals("网页源码", toast());
        // An empty source gives a toast instead of a page.
        a.eourc("");
        assertEquals("没有源码", toast());
    }

    @Test
    public void runTypedHtml() {
        MainActivity a = start("https://example.org/a");
        // A long press on the same button opens the HTML dialog, whose EditText sits two layouts
        // deep.
        a.findViewById(R.id.btn_open_downloads).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getChildAt(0);
        input.setText("<h1>hi</h1>");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Typed HTML is loaded verbatim, with the assets root as base URL.
        assertEquals("<h1>hi</h1>", shown(a).data);
        assertEquals("file:///android_asset", shown(a).baseUrl);
        // Main-looper tasks due within the next 200 ms are run before the input is checked for
        // focus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(input.isFocused());
        // With true, sethtml adds an entry to labelList, one at start and two after, and shows the
        // given HTML.
        a.sethtml("https://example.org/", "<p>x</p>", true);
        idle();
        assertEquals(2, a.labelList.size());
        assertEquals("<p>x</p>", shown(a).data);
    }

    @Test
    public void listLinksOfThePageAndTheResourcesItLoaded() {
        MainActivity a = start("https://example.org/a");
        // Resources the WebView reports loading are remembered and later listed with the page's
        // links.
        shadowOf(a.webView).getWebViewClient().onLoadResource(a.webView, "https://cdn.example.org/s.js");
        // A long press on btn_copy_link evaluates a script that sends the page's HTML to getzr.
        a.findViewById(R.id.btn_copy_link).performLongClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("window.mthtml.getzr("));
        // Only absolute href values are kept, so the relative /rel is dropped; the & in the query
        // becomes &amp; both in the href and in the link text.
        a.getzr("<head><a href=\"https://example.org/b?x=1&y=2\">b</a><a href=\"/rel\">r</a></head>");
        assertEquals("网页链接", toast());
        String page = shown(a).data;
        assertTrue(page.contains("<a href=\"https://example.org/b?x=1&amp;y=2\">https://example.org/b?x=1&amp;y=2</a>"));
        // The script resource loaded before the list was requested appears as well.
        assertTrue(page.contains("<a href=\"https://cdn.example.org/s.js\">"));
        assertFalse(page.contains("/rel"));
    }

    @Test
    public void listMediaResourcesAndTheEmptyHints() {
        MainActivity a = start("https://example.org/a");
        // A plain click on btn_copy_link asks the page for its media addresses through sthqlv.
        a.findViewById(R.id.btn_copy_link).performClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("window.mthtml.sthqlv(dtr)"));
        // Entries are separated by a middle dot and blob: and data: entries are dropped; when none
        // remain a hint toast is shown, distinct from the toast for an empty string.
        a.sthqlv("blob:https://example.org/1·data:x");
        assertEquals("当前页面没有资源\n播放时更容易获取", toast());
        a.sthqlv("");
        assertEquals("没有资源", toast());
        // A loaded resource with a media extension joins the list even in upper case, here .MP3,
        // next to the page's own clip.mp4.
        shadowOf(a.webView).getWebViewClient().onLoadResource(a.webView, "https://cdn.example.org/song.MP3");
        a.sthqlv("https://v.example.org/clip.mp4·blob:x");
        assertEquals("资源链接", toast());
        String page = shown(a).data;
        assertTrue(page.contains("<a href=\"https://cdn.example.org/song.MP3\">"));
        assertTrue(page.contains("<a href=\"https://v.example.org/clip.mp4\">"));
        assertFalse(page.contains("blob:"));
    }

    @Test
    public void showAllImagesAndReadMode() {
        MainActivity a = start("https://example.org/a");
        // statp takes image addresses separated by two middle dots and writes one img tag per
        // address after the body tag, each on its own line; in the src, & becomes &amp; and "
        // becomes &quot;.
        a.statp("https://example.org/1.png··https://example.org/2.png?a=1&b=\"");
        assertEquals("看图模式", toast());
        assertTrue(shown(a).data.endsWith("<body>\n<img src=\"https://example.org/1.png\">\n<img src=\"https://example.org/2.png?a=1&amp;b=&quot;\">"));
        // With only the separator no address remains, and the no-image toast follows.
        a.statp("··");
        assertEquals("没有图片", toast());

        // A click on btn_find_in_page sends the entity-encoded page text to the same zrkd bridge
        // method; here it ends in read mode rather than speech.
        a.findViewById(R.id.btn_find_in_page).performClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("window.mthtml.zrkd(HTMLEncode(tagText))"));
        // Runs of blank lines collapse to one line break and the trailing break is trimmed, so
        // "Title\n\n\n1 &lt; 2 &amp; 3\n" becomes "Title\n1 &lt; 2 &amp; 3" inside pre, with the
        // entities kept as sent.
        a.zrkd("Title\n\n\n1 &lt; 2 &amp; 3\n");
        assertEquals("阅读模式", toast());
        assertTrue(shown(a).data.endsWith("<pre>Title\n1 &lt; 2 &amp; 3</pre>"));
        assertEquals("file:///android_asset/mtrd", shown(a).baseUrl);
        // Text made only of line breaks and spaces counts as empty.
        a.zrkd("\n \n");
        assertEquals("没有文本", toast());
    }

    @Test
    public void fullScreenVideoCoversTheWindowUntilBack() {
        MainActivity a = start("https://example.org/a");
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        View video = new View(a);
        boolean[] hidden = {false};
        // Showing a custom view wraps it in a FrameLayout added to the decor view, hides
        // webContainer and sets the full-screen flag.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        FrameLayout frame = (FrameLayout) video.getParent();
        assertEquals(a.getWindow().getDecorView(), frame.getParent());
        assertEquals(View.GONE, a.webContainer.getVisibility());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        boolean[] second = {false};
        // A second request while a view is shown is turned down at once by calling its own hide
        // callback; the first view's callback is not touched.
        chrome.onShowCustomView(new View(a), () -> second[0] = true);
        assertTrue(second[0]);
        assertFalse(hidden[0]);
        // Back leaves full screen: the first callback runs, the frame is detached, the page comes
        // back and the flag is cleared.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hidden[0]);
        assertEquals(null, frame.getParent());
        assertEquals(View.VISIBLE, a.webContainer.getVisibility());
        assertFalse((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void pagesSetOrientationAndKeepTheScreenOn() {
        MainActivity a = start("https://example.org/a");
        // screen(true) asks for landscape and erect(true) for portrait, each replacing the
        // previous request.
        a.screen(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        a.erect(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // shine toggles the keep-screen-on window flag; idle runs queued main-looper work before
        // each check.
        a.shine(true);
        idle();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        a.shine(false);
        idle();
        assertFalse((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
