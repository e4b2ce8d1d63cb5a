/*
 * Handles the OK button of the add-bookmark dialog. It reads the name and URL fields that
 * FavoriteMenuListener put in the dialog and checks them. If they pass, it stores the bookmark
 * through the activity reached via FavoriteMenuListener.activityOf, then reloads the favorites
 * list, redraws it and exports the favorites file.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 确认添加收藏监听器<br/>
 * 用于处理确认添加收藏后的对应处理
 */
class AddFavoriteOkListener implements DialogInterface.OnClickListener {
	private final FavoriteMenuListener owner;

	private final EditText nameEdit;
	private final EditText urlEdit;

	AddFavoriteOkListener(FavoriteMenuListener owner, EditText nameEdit, EditText urlEdit) {
		this.owner = owner;
		this.nameEdit = nameEdit;
		this.urlEdit = urlEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = nameEdit.getText().toString().replace("\n", "");
		String url = urlEdit.getText().toString().replace(" ", "").replace("\n", "");
		int nameLen = name.length();
		int urlLen = url.length();
		if (nameLen < 1 || urlLen < 1) {
			FavoriteMenuListener.activityOf(owner).showIncompleteInputToast();
			return;
		}
		if (urlLen <= 7 || (!url.startsWith("file://") && (urlLen <= 7 || !url.startsWith("http://")) && (urlLen <= 8 || !url
				.startsWith("https://")))) {
			FavoriteMenuListener.activityOf(owner).toastMessage = "\u7f51\u5740\u4e0d\u6b63\u786e";
			FavoriteMenuListener.activityOf(owner).showCustomToast();
			return;
		} else {
			// The store call comes first, so the list reload and the export that follow both see
			// the new entry.
			FavoriteMenuListener.activityOf(owner).bookmarkStore.addFavorite(name, url);
			FavoriteMenuListener.activityOf(owner).toastMessage = "\u6536\u85cf\u6210\u529f";
			FavoriteMenuListener.activityOf(owner).showCustomToast();
			FavoriteMenuListener.activityOf(owner).initDataFavorites();
			FavoriteMenuListener.activityOf(owner).favoriteListView.invalidate();
			FavoriteMenuListener.activityOf(owner).exportFavoritesFile();
		}
	}
}
