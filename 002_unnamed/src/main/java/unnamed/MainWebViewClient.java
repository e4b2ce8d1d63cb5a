/*
 * WebView client that keeps http and https navigations inside the WebView and drops every other
 * URL scheme. It cancels any load that hits an SSL error. Half a second after each page finishes,
 * it posts PageHtmlFetchRunnable to pull the page's HTML.
 */
package unnamed;

import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mt.bzyapp.browser.MainActivity;

public class MainWebViewClient extends WebViewClient{

    private final MainActivity activity;
    private final WebView webView;

    public MainWebViewClient(MainActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for other schemes tells the WebView the URL was handled, so it is neither
        // loaded nor passed on.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return true;
        }
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // new Handler() binds to the calling thread's looper; onPageFinished is called on the UI
        // thread, so the runnable runs there too.
        new Handler().postDelayed(new PageHtmlFetchRunnable(this, webView), 500);
    }

}
