/*
 * Runs 200 ms after the login dialog appears, moving focus to the username field and asking the
 * input method to show the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusInputRunnable2 implements Runnable {
    private final BrowserWebViewClient    owner;
    private final EditText input;

    FocusInputRunnable2(BrowserWebViewClient owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void run() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.browser.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may
        // decline it.
        imm.showSoftInput(input,InputMethodManager.SHOW_IMPLICIT);
    }
}
