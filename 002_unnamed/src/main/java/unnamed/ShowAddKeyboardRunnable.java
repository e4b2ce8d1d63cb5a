/*
 * Puts focus on the add dialog's name field and asks for the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 显示添加书签键盘时的任务运行器<br/>
 * 聚焦到编辑框并弹出键盘
 */
class ShowAddKeyboardRunnable implements Runnable {
	private final FavoriteMenuListener owner;
	private final EditText editText;

	ShowAddKeyboardRunnable(FavoriteMenuListener owner, EditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void run() {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) FavoriteMenuListener.activityOf(owner).getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard as an implicit request. It needs the field focused
		// on the previous line to have an input target.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}
}
