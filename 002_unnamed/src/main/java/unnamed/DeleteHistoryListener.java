/*
 * Runs when deleting one history record is confirmed. It deletes by activity.selectedKey. Only
 * when the store returns true does it show a toast and reload and redraw the history list.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 确认删除历史记录监听器<br/>
 * 用于处理确认删除历史记录后的对应处理
 */
class DeleteHistoryListener implements DialogInterface.OnClickListener {
	private final BookmarkMenuListener owner;

	DeleteHistoryListener(BookmarkMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (BookmarkMenuListener.activityOf(owner).bookmarkStore.deleteHistory(BookmarkMenuListener.activityOf(owner).selectedKey)) {
			BookmarkMenuListener.activityOf(owner).toastMessage = "\u5220\u9664\u6210\u529f";
			BookmarkMenuListener.activityOf(owner).showCustomToast();
			BookmarkMenuListener.activityOf(owner).initDataHistory();
			BookmarkMenuListener.activityOf(owner).historyList.invalidate();
		}
	}
}
