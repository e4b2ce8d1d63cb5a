/*
 * WebViewClient that retries a failed URL once by reloading the page and cancels loads with
 * certificate errors. It handles every link itself: http and https are loaded into the view
 * argument, and other schemes are dropped.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mt.webapp.MainActivity;

public class ReloadWebViewClient extends WebViewClient {
    private final MainActivity activity;
    private final WebView webView;
    /**
     * The last URL a reload was started for. For example, a failure on A reloads, a second failure
     * on A does nothing, and a later failure on B reloads again.
     */
    private String reloadedUrl;

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A failing URL is reloaded once, through JavaScript on the webView field, not the view
        // argument; if the reload fails too, it is left.
        if (!failingUrl.equals(reloadedUrl)) {
            reloadedUrl = failingUrl;
            webView.evaluateJavascript("javascript:window.location.reload();", null);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //证书无效时取消加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
        }
        // True is returned for every URL, so the WebView's own loading never runs; for a non-http
        // scheme nothing is opened.
        return true;
    }

    public ReloadWebViewClient(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
