/*
 * Runs when deleting the selected favorite is confirmed. It deletes by activity.selectedKey. Only
 * when the store reports success does it show a toast, reload and redraw the list and rewrite the
 * export file.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 确认删除收藏监听器<br/>
 * 用于处理确认删除书签后的对应处理
 */
class DeleteFavoriteListener implements DialogInterface.OnClickListener {
	private final BookmarkMenuListener owner;

	DeleteFavoriteListener(BookmarkMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (BookmarkMenuListener.activityOf(owner).bookmarkStore.deleteFavorite(BookmarkMenuListener.activityOf(owner).selectedKey)) {
			BookmarkMenuListener.activityOf(owner).toastMessage = "\u5220\u9664\u6210\u529f";
			BookmarkMenuListener.activityOf(owner).showCustomToast();
			BookmarkMenuListener.activityOf(owner).initDataFavorites();
			BookmarkMenuListener.activityOf(owner).favoriteListView.invalidate();
			BookmarkMenuListener.activityOf(owner).exportFavoritesFile();
		}
	}
}
