/*
 * Focuses the given EditText and asks the input method service to show the soft keyboard for it
 * with SHOW_IMPLICIT. Focus comes first because the input method shows the keyboard only for the
 * focused view.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mt.webapp.MainActivity;

public class ShowKeyboardTask implements Runnable{
    private final MainActivity activity;
    private final EditText inputField;

    @Override
    public void run() {
        //获取焦点并且弹出输入法
        inputField.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
    }

    public ShowKeyboardTask(MainActivity activity, EditText inputField) {
        this.activity = activity;
        this.inputField = inputField;
    }
}
