/*
 * Cancels the pending prompt() result on a button click, so the page's script receives null rather
 * than any typed text.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelListener implements DialogInterface.OnClickListener {
    private final MainWebChromeClient chromeClient;
    private final JsPromptResult result;

    PromptCancelListener(MainWebChromeClient chromeClient, JsPromptResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
