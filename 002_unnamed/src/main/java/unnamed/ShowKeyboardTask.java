/*
 * Posted 200 ms after NewDownloadLongClick shows its dialog. It focuses the link field and asks
 * the input method service for the soft keyboard. SHOW_IMPLICIT marks the request as not a direct
 * user action.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardTask implements Runnable {
	private final NewDownloadLongClick owner;
	private final EditText input;
	ShowKeyboardTask(NewDownloadLongClick owner,EditText input) {
		this.owner = owner;
		this.input = input;
	}
		
	@Override
	public void run() {
		input.requestFocus();
		InputMethodManager imm = (InputMethodManager)NewDownloadLongClick.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
		
}
