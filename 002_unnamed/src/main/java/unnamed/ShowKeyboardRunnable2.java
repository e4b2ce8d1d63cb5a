/*
 * Focuses the given EditText and asks the input method to show the soft keyboard for it.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable2 implements Runnable {

    private final BlockRuleImportListener owner;
    private final EditText editText;

    ShowKeyboardRunnable2(BlockRuleImportListener owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Focus is requested first, since showSoftInput acts on the view that holds focus.
        editText.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) owner.mainActivity.getSystemService("input_method");
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
