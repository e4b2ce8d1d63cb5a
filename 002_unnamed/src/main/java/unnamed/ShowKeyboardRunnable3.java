/*
 * Posted by EditSearchRunnable 200 ms after the link dialog shows. It focuses the link field,
 * moves the cursor after the prefilled text, then asks the input method to show the keyboard for
 * that field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable3 implements Runnable {
        private final EditSearchRunnable owner;
        private final EditText inputField;

        @Override
        public void run() {
            inputField.requestFocus();
            inputField.setSelection(inputField.length());
            InputMethodManager imm = (InputMethodManager) EditSearchRunnable.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
        }
        // 构造函数
    ShowKeyboardRunnable3(EditSearchRunnable owner, EditText inputField) {
            this.owner = owner;
            this.inputField = inputField;
        }
    }
