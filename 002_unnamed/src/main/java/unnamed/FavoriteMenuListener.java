/*
 * Routes the items of the favorites popup menu: one id opens a blank add-bookmark dialog, the
 * other starts a file picker for importing. The dialog's fields go to AddFavoriteOkListener and
 * ShowAddKeyboardRunnable. Both reach the activity back through activityOf.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.R;

/**
 * 收藏菜单监听器 <br/>
 * 用于处理来自弹出菜单中的各个动作
 */
public class FavoriteMenuListener implements PopupMenu.OnMenuItemClickListener {

	private final MainActivity activity;

	public FavoriteMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {

		// 手动输入书签
		case 2131493030: {
			// This is the same layout and field ids as the edit dialog in BookmarkMenuListener,
			// but the fields start empty.
			final View view = LayoutInflater.from(activity).inflate(2130968579, null);
			final EditText nameEdit = view.findViewById(R.id.addname);
			TextView nameTxt = view.findViewById(R.id.addnametxt);
			nameTxt.setText("\u540d\u79f0");
			final EditText urlEdit = view.findViewById(R.id.addurl);
			TextView urlTxt = view.findViewById(R.id.addurltxt);
			urlTxt.setText("\u5730\u5740");
			// The keyboard runnable is posted 200 ms ahead so that it runs after the dialog below
			// has been shown.
			new Handler().postDelayed(new ShowAddKeyboardRunnable(this, nameEdit), 200);
			new AlertDialog.Builder(activity)
					.setTitle("\u8f93\u5165\u4e66\u7b7e")
					.setView(view)
					.setPositiveButton("\u786e\u5b9a", new AddFavoriteOkListener(this, nameEdit, urlEdit))
					.setNegativeButton("\u53d6\u6d88", null).create().show();
			break;
		}

		// 选择文本文件导入书签
		case 2131493031: {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("text/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			activity.startActivityForResult(intent, activity.requestCodeSave);
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Static accessor used by the add dialog's listener and the keyboard runnable.
	 */
	static MainActivity activityOf(FavoriteMenuListener listener) {
		return listener.activity;
	}
}
