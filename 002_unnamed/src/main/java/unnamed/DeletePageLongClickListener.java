/*
 * Handles a long press on a saved-page row by opening a delete confirmation. The dialog names the
 * page from activity.fileNames. DeletePageConfirmListener receives the position and does the
 * deletion.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

/**
 * 删除页面监听器<br/>
 * 用于在文件列表中长按删除HTML页面
 */
public class DeletePageLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MainActivity activity;

    public DeletePageLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("\u5220\u9664\u7f51\u9875");
		builder.setMessage("\u662f\u5426\u5220\u9664\"" + activity.fileNames.get(pos) + "\"\u8fd9\u4e2a\u7f51\u9875?");
		builder.setPositiveButton("\u5220\u9664", new DeletePageConfirmListener(this, pos))
				.setNegativeButton("\u53d6\u6d88", null).show();
		// Returning true consumes the long press, so no item click fires for the same touch.
		return true;
	}

	/**
	 * Static accessor through which DeletePageConfirmListener reaches the activity.
	 */
	static MainActivity activityOf(DeletePageLongClickListener listener) {
		return listener.activity;
	}
}
