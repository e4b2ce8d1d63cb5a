/*
 * Creates one browser tab: a WebView with its settings applied and with this tab's client, chrome
 * client, long-press, touch and download handlers attached. The constructor calls init at once, so
 * the WebView exists as soon as the object does. Settings are written through
 * activity.lastTabSettings, so after construction the activity holds the settings of the most
 * recently created tab. The activity's apply and init methods are called only after that field
 * points at this tab's settings. labelIndex records the tab slot this view occupies.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import mt.bzyapp.browser.MainActivity;

public class BrowserView {
    public int getLabelIndex() {
        return labelIndex;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }

    int 				labelIndex;
    private WebView     webView;
    private Context     context;
    final MainActivity  activity;
    public BrowserView(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        init();
    }

    private void init() {
        webView = new WebView(context);
        activity.lastTabSettings = webView.getSettings();
        activity.lastTabSettings.setJavaScriptEnabled(true);
        // Exposes the activity object to page JavaScript under the name mthtml.
        webView.addJavascriptInterface(activity, "mthtml");

        activity.lastTabSettings.setAppCacheEnabled(true);
        activity.lastTabSettings.setDatabaseEnabled(true);
        activity.lastTabSettings.setAllowFileAccess(true);
        activity.lastTabSettings.setAllowContentAccess(true);
        activity.lastTabSettings.setSupportMultipleWindows(true);
        activity.lastTabSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        activity.lastTabSettings.setLoadsImagesAutomatically(true);
        activity.lastTabSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // File URLs may not read other files or other origins, even though file and content access
        // are enabled above.
        activity.lastTabSettings.setAllowFileAccessFromFileURLs(false);
        activity.lastTabSettings.setAllowUniversalAccessFromFileURLs(false);
        activity.lastTabSettings.setDefaultTextEncodingName("utf-8");
        activity.lastTabSettings.setBuiltInZoomControls(true);
        activity.lastTabSettings.setSupportZoom(true);
        activity.lastTabSettings.setDisplayZoomControls(false);
        activity.lastTabSettings.setUseWideViewPort(true);
        activity.lastTabSettings.setLoadWithOverviewMode(true);
        activity.lastTabSettings.setSavePassword(true);
        activity.lastTabSettings.setSaveFormData(true);
        activity.lastTabSettings.setDomStorageEnabled(true);
        activity.lastTabSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        activity.lastTabSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        activity.applyGeolocationSetting();
        activity.applyIncognitoMode();
        activity.initFloatingButton();
        activity.applyUserAgent();
        // Each client and listener receives this BrowserView and reaches the activity through its
        // activity field.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setOnLongClickListener(new LongClickListener(this));
        webView.setOnTouchListener(activity);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setDownloadListener(new FileDownloadListener(this));

    }



    public WebView getWebView() {
        return webView;
    }

    /**
     * Static accessor for the activity field, usable without an instance method call.
     */
    static MainActivity getActivity(BrowserView view) {
        return view.activity;
    }
}
