/*
 * Confirms the pending confirm() result on a button click, so the page's script receives true. The
 * clicked button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmOkListener implements DialogInterface.OnClickListener {
    private final MainWebChromeClient chromeClient;
    private final JsResult result;

    ConfirmOkListener(MainWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
