/*
 * Gives the stored EditText focus and asks the input method service to show the soft keyboard for
 * it, using SHOW_IMPLICIT rather than forcing it, whenever run() is called.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mt.bzyapp.browser.MainActivity;

public class ActivityFocusRunnable implements Runnable {
    private final MainActivity activity;
    private final EditText input;

    public ActivityFocusRunnable(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void run() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
