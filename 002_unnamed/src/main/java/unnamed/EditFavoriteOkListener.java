/*
 * Handles the OK button of the edit-bookmark dialog. It cleans and checks the input the same way
 * AddFavoriteOkListener does. It then updates the favorite under activity.selectedKey, and on
 * success reloads and redraws the list and exports the file.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 确认编辑书签监听器<br/>
 * 用于处理确认编辑书签后的对应处理
 */
class EditFavoriteOkListener implements DialogInterface.OnClickListener {
	private final BookmarkMenuListener owner;
	private final EditText nameEdit;
	private final EditText urlEdit;

	EditFavoriteOkListener(BookmarkMenuListener owner, EditText nameEdit, EditText urlEdit) {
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
			BookmarkMenuListener.activityOf(owner).showIncompleteInputToast();
			return;
		}
		if (urlLen <= 7 || (!url.startsWith("file://") && (urlLen <= 7 || !url.startsWith("http://")) && (urlLen <= 8 || !url
				.startsWith("https://")))) {
			BookmarkMenuListener.activityOf(owner).toastMessage = "\u7f51\u5740\u4e0d\u6b63\u786e";
			BookmarkMenuListener.activityOf(owner).showCustomToast();
			return;
		}
		// deleteFavoritesByUrl is called with the new URL only when the URL changed. Keeping the
		// URL therefore never passes the entry being edited to it. The call runs before
		// modifyFavorite rewrites the entry.
		if (!BookmarkMenuListener.activityOf(owner).selectedUrl.equals(url)) {
			BookmarkMenuListener.activityOf(owner).deleteFavoritesByUrl(url);
		}
		// The toast, refresh and export follow only when modifyFavorite returns true. On false the
		// dialog closes with no message.
		if (BookmarkMenuListener.activityOf(owner).bookmarkStore.modifyFavorite(BookmarkMenuListener.activityOf(owner).selectedKey, name, url)) {
			BookmarkMenuListener.activityOf(owner).toastMessage = "\u4fee\u6539\u6210\u529f";
			BookmarkMenuListener.activityOf(owner).showCustomToast();
			BookmarkMenuListener.activityOf(owner).initDataFavorites();
			BookmarkMenuListener.activityOf(owner).favoriteListView.invalidate();
			BookmarkMenuListener.activityOf(owner).exportFavoritesFile();
		}
	}
}
