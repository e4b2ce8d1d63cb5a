/*
 * Asks for confirmation before all offline pages are deleted. The deletion itself is done by
 * DeleteAllFilesListener, which runs only on the positive button; the negative button has a null
 * listener and just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * 删除全部监听器 用于确认删除全部HTML页面
 */
public class DeleteAllPagesListener extends DebouncedClickListener {

    private final MainActivity mainActivity;

	/**
	 * Two activity references are taken. The first builds the dialog and is returned by
	 * activityOf, and the second goes only to the DebouncedClickListener constructor.
	 */
	public DeleteAllPagesListener(MainActivity mainActivity, MainActivity activity) {
		super(activity);
		this.mainActivity = mainActivity;
	}

	@Override
	public void onMultiClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
		builder.setTitle("\u5220\u9664\u5168\u90e8");
		builder.setMessage("\u662f\u5426\u5220\u9664\u5168\u90e8\u7f51\u9875?");
		builder.setPositiveButton("\u5220\u9664", new DeleteAllFilesListener(this)).setNegativeButton("\u53d6\u6d88", null).show();
	}

	static MainActivity activityOf(DeleteAllPagesListener listener) {
		return listener.mainActivity;
	}
}
