/*
 * Cancels the pending prompt() result when its dialog is cancelled without a button, giving the
 * script null and discarding anything typed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptDismissListener implements DialogInterface.OnCancelListener {
    private final MainWebChromeClient chromeClient;
    private final JsPromptResult result;

    PromptDismissListener(MainWebChromeClient chromeClient, JsPromptResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
