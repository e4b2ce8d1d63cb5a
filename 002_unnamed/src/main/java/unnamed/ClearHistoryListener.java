/*
 * Runs when clearing all history is confirmed. It refreshes the history list and shows a toast
 * only when bookmarkStore.deleteAllHistory returns true; on false the dialog closes with no
 * message.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 确认清空历史监听器<br/>
 * 用于处理确认清空历史记录后的对应处理
 */
class ClearHistoryListener implements DialogInterface.OnClickListener {
	private final BookmarkMenuListener owner;

	ClearHistoryListener(BookmarkMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (BookmarkMenuListener.activityOf(owner).bookmarkStore.deleteAllHistory()) {
			BookmarkMenuListener.activityOf(owner).toastMessage = "\u6e05\u7a7a\u6210\u529f";
			BookmarkMenuListener.activityOf(owner).showCustomToast();
			BookmarkMenuListener.activityOf(owner).initDataHistory();
			BookmarkMenuListener.activityOf(owner).historyList.invalidate();
		}
	}
}
