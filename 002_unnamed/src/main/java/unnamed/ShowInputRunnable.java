/*
 * Focuses one of the two script editor fields and asks the input method to show the soft keyboard
 * for it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import mt.bzyapp.browser.MainActivity;

public class ShowInputRunnable implements Runnable {
    private final MainActivity activity;
    private final EditText nameEdit;
    private final EditText contentEdit;

    public ShowInputRunnable(MainActivity activity, EditText nameEdit, EditText contentEdit) {
        this.activity = activity;
        this.nameEdit  = nameEdit;
        this.contentEdit = contentEdit;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // useDefaults false, as ScriptItemClickListener sets it, focuses the name field with the
        // cursor at its end; otherwise the content field gets focus.
        if (!activity.useDefaults) {
            nameEdit.requestFocus();
            nameEdit.setSelection(nameEdit.length());
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
        } else {
            contentEdit.requestFocus();
            imm.showSoftInput(contentEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
