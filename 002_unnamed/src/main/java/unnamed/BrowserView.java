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
        activity.webSettings2 = webView.getSettings();
        activity.webSettings2.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(activity, "mthtml");

        activity.webSettings2.setAppCacheEnabled(true);
        activity.webSettings2.setDatabaseEnabled(true);
        activity.webSettings2.setAllowFileAccess(true);
        activity.webSettings2.setAllowContentAccess(true);
        activity.webSettings2.setSupportMultipleWindows(true);
        activity.webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        activity.webSettings2.setLoadsImagesAutomatically(true);
        activity.webSettings2.setRenderPriority(WebSettings.RenderPriority.HIGH);
        activity.webSettings2.setAllowFileAccessFromFileURLs(false);
        activity.webSettings2.setAllowUniversalAccessFromFileURLs(false);
        activity.webSettings2.setDefaultTextEncodingName("utf-8");
        activity.webSettings2.setBuiltInZoomControls(true);
        activity.webSettings2.setSupportZoom(true);
        activity.webSettings2.setDisplayZoomControls(false);
        activity.webSettings2.setUseWideViewPort(true);
        activity.webSettings2.setLoadWithOverviewMode(true);
        activity.webSettings2.setSavePassword(true);
        activity.webSettings2.setSaveFormData(true);
        activity.webSettings2.setDomStorageEnabled(true);
        activity.webSettings2.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        activity.webSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        activity.kzx();
        activity.whms();
        activity.tdyy();
        activity.wtm();
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setOnLongClickListener(new LongClickListener(this));
        webView.setOnTouchListener(activity);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setDownloadListener(new FileDownloadListener(this));

    }



    public WebView getWebView() {
        return webView;
    }

    static MainActivity getActivity(BrowserView view) {
        return view.activity;
    }
}
