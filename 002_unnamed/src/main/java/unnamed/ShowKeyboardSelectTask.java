/*
 * Posted by UserAgentEditLongClick after its dialog appears. It focuses the user-agent field,
 * moves the cursor past the pre-filled text so typing appends to it, and asks the input method
 * manager to show the soft keyboard for that field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

		class ShowKeyboardSelectTask implements Runnable {
	private final UserAgentEditLongClick owner;
	private final EditText agentInput;
	ShowKeyboardSelectTask(UserAgentEditLongClick owner,EditText inputField) {
		this.owner = owner;
		agentInput = inputField;
	}
		
	@Override
	public void run() {
		agentInput.requestFocus();
		agentInput.setSelection(agentInput.length());
		InputMethodManager imm = (InputMethodManager)UserAgentEditLongClick.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(agentInput, InputMethodManager.SHOW_IMPLICIT);
	}
		
}
