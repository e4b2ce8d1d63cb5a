/*
 * Cancels the page's pending JavaScript result when the dialog is cancelled without a button, for
 * example by the back key, so the script stops waiting.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AlertCancelListener implements DialogInterface.OnCancelListener {
    private final MainWebChromeClient chromeClient;
    private final JsResult result;

    AlertCancelListener(MainWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
