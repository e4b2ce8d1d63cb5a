/*
 * Handles the Cancel button of the HTTP login dialog that BrowserWebViewClient builds, by stopping
 * the WebView load that asked for credentials.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

class AuthDialogCancelListener implements DialogInterface.OnClickListener {
    private final BrowserWebViewClient    owner;
    private final WebView           webView;

    AuthDialogCancelListener(BrowserWebViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        webView.stopLoading();
    }
}
