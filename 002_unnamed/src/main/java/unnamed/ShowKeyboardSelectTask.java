package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

		class ShowKeyboardSelectTask implements Runnable {
	private final UserAgentEditLongClick owner;
	private final EditText e;
	ShowKeyboardSelectTask(UserAgentEditLongClick owner,EditText ee) {
		this.owner = owner;
		e = ee;
	}
		
	@Override
	public void run() {
		e.requestFocus();
		// Moves the cursor after the prefilled text, so typing appends rather than inserting at
		// the start.
		e.setSelection(e.length());
		InputMethodManager imm1 = (InputMethodManager)UserAgentEditLongClick.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm1.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT);
	}
		
}
