/*
 * Puts focus on the edit dialog's name field, moves the cursor to the end and asks for the soft
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 显示编辑书签键盘时的任务运行器<br/>
 * 聚焦到编辑框，将光标移到末尾并弹出键盘
 */
class ShowEditKeyboardRunnable implements Runnable {
	private final BookmarkMenuListener owner;
	private final EditText editText;

	ShowEditKeyboardRunnable(BookmarkMenuListener owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void run() {
		editText.requestFocus();
		// The name field is already filled, so placing the cursor at length() lets typing continue
		// after the existing text instead of before it.
		editText.setSelection(editText.length());
		InputMethodManager imm = (InputMethodManager) BookmarkMenuListener.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
