/*
 * Confirms the pending prompt() result with the text of the given field when the dialog button is
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptOkListener implements DialogInterface.OnClickListener {
    private final MainWebChromeClient chromeClient;
    private final JsPromptResult result;
    private final EditText editText;

    PromptOkListener(MainWebChromeClient chromeClient, JsPromptResult result, EditText editText) {
        this.chromeClient = chromeClient;
        this.result = result;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, so an emptied field answers the prompt with an empty
        // string, not null.
        result.confirm(editText.getText().toString());
    }
}
