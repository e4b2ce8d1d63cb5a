/*
 * Posted 200 ms after TextReadLongClick shows its dialog; focuses the dialog's EditText and asks
 * the input method service, reached through the owner's activity, to show the keyboard without
 * forcing it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ReadDialogFocusRunnable implements Runnable {
    private final TextReadLongClick owner;
    private final EditText input;

    ReadDialogFocusRunnable(TextReadLongClick owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void run() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
