/*
 * Answers a dialog button click by stopping the load of the given WebView. The HttpAuthHandler
 * itself is neither cancelled nor given credentials here.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

class AuthCancelListener implements DialogInterface.OnClickListener {
    private final MainWebViewClient webViewClient;
    private final WebView webView;

    AuthCancelListener(MainWebViewClient webViewClient, WebView webView) {
        this.webViewClient = webViewClient;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        webView.stopLoading();
    }
}
