/*
 * Routes the items of the bookmark/history popup menu. activity.favoriteSelected decides whether
 * an item acts on the selected favorite or the selected history record, and the selectedName,
 * selectedUrl and selectedKey fields are set before the menu opens. Confirmation dialogs pass the
 * real work to small DialogInterface listeners. Those listeners reach the activity back through
 * activityOf.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.json.JSONObject;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.R;

/**
 * 书签菜单监听器 <br/>
 * 用于处理来自弹出菜单中的各个动作
 */
public class BookmarkMenuListener implements PopupMenu.OnMenuItemClickListener {
	private final MainActivity activity;

	public BookmarkMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Ids that match no case fall to default. The method returns true for every id, so each
		// click counts as handled.
		switch (item.getItemId()) {

		// 书签模式下编辑书签，否则删除单条记录
		case 2131493030: {
			if (activity.favoriteSelected) {
				// The edit dialog is filled with the current name and URL, so pressing OK without
				// changes writes back the same values.
				final View view = LayoutInflater.from(activity).inflate(2130968579, null);
				final EditText nameEdit = view.findViewById(R.id.addname);
				TextView nameTxt = view.findViewById(R.id.addnametxt);
				nameTxt.setText("\u540d\u79f0");
				final EditText urlEdit = view.findViewById(R.id.addurl);
				TextView urlTxt = view.findViewById(R.id.addurltxt);
				urlTxt.setText("\u5730\u5740");
				nameEdit.setText(activity.selectedName);
				urlEdit.setText(activity.selectedUrl);
				// The keyboard is requested 200 ms later, after show() has run, so the name field
				// is in a displayed window when it takes focus.
				new Handler().postDelayed(new ShowEditKeyboardRunnable(this, nameEdit), 200);
				new AlertDialog.Builder(activity)
						.setTitle("\u7f16\u8f91\u4e66\u7b7e")
						.setView(view)
						.setPositiveButton("\u786e\u5b9a", new EditFavoriteOkListener(this, nameEdit, urlEdit))
						.setNegativeButton("\u53d6\u6d88", null).create().show();
			} else {
				new AlertDialog.Builder(activity)
						.setTitle("\u5220\u9664\u8bb0\u5f55")
						.setMessage(
								"\u662f\u5426\u5220\u9664\"" + activity.selectedName + "\"\u8fd9\u4e2a\u8bb0\u5f55\uff1f")
						.setPositiveButton("\u5220\u9664", new DeleteHistoryListener(this))
						.setNegativeButton("\u53d6\u6d88", null).create().show();
			}

			break;
		}

		// 书签模式下删除书签，否则清空全部记录
		case 2131493031: {
			if (activity.favoriteSelected) {
				new AlertDialog.Builder(activity)
						.setTitle("\u5220\u9664\u4e66\u7b7e")
						.setMessage(
								"\u662f\u5426\u5220\u9664\"" + activity.selectedName + "\"\u8fd9\u4e2a\u4e66\u7b7e\uff1f")
						.setPositiveButton("\u5220\u9664", new DeleteFavoriteListener(this))
						.setNegativeButton("\u53d6\u6d88", null).create().show();
			} else {
				new AlertDialog.Builder(activity).setTitle("\u6e05\u7a7a\u8bb0\u5f55")
						.setMessage("\u662f\u5426\u6e05\u7a7a\u6240\u6709\u8bb0\u5f55\uff1f")
						.setPositiveButton("\u6e05\u7a7a", new ClearHistoryListener(this))
						.setNegativeButton("\u53d6\u6d88", null).create().show();
			}
			break;
		}

		// 添加到主页，最多 100 项
		case 2131493032: {
			// bytesCounter caps home-page entries at 100, so it must be below 100 to add. At 100
			// the "full" toast is shown instead.
			if (activity.bytesCounter < 100) {
				int nameLen = activity.selectedName.length();
				int urlLen = activity.selectedUrl.length();
				// The selected name or URL can be empty; either case shows a failure toast and
				// adds nothing.
				if (nameLen < 1 || urlLen < 1) {
					activity.toastMessage = "\u6dfb\u52a0\u5931\u8d25";
					activity.showCustomToast();
				} else {
					if (activity.currentPageUrl.equals(activity.homeUrl)) {
						// JSONObject.quote wraps each value in quotes and escapes quotes and
						// backslashes, so a name such as He said "hi" cannot break the script
						// string.
						activity.webView.evaluateJavascript("javascript:mxw(" + JSONObject.quote(activity.selectedName) + ","
								+ JSONObject.quote(activity.selectedUrl) + ",null,84);", null);
					} else {
						activity.bytesCounter++;
						activity.syncHomeShortcuts("</\tbzya>" + activity.selectedName + "</\tbzyb>" + activity.selectedUrl
								+ "</\tbzyc>");
					}
					activity.toastMessage = "\u6dfb\u52a0\u6210\u529f";
					activity.showCustomToast();
				}
			} else {
				activity.toastMessage = "\u4e3b\u9875\u5df2\u6ee1";
				activity.showCustomToast();
			}
		}

		default:
			break;
		}
		return true;
	}

	/**
	 * Static accessor used by the dialog listeners of this package to reach the activity held
	 * here.
	 */
	static MainActivity activityOf(BookmarkMenuListener listener) {
		return listener.activity;
	}
}
