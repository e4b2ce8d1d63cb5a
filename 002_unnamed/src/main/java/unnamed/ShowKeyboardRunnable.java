/*
 * Focuses the stored EditText and asks the input method service of the host RunHtmlLongClick's
 * activity to show the soft keyboard without forcing it, which needs that activity field to be
 * visible in this package.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {

    private final RunHtmlLongClick host;
    private final EditText input;

    ShowKeyboardRunnable(RunHtmlLongClick host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public void run() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
