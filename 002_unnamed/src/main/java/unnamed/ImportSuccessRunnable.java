/*
 * Finishes a completed bookmark import on the UI thread. It clears isBusy, then checks
 * importCount.
 */
package unnamed;

/**
 * 导入成功任务 <br/>
 * 该任务将在导入收藏任务成功结束后执行
 */
class ImportSuccessRunnable implements Runnable {
	private final ImportBookmarksTask owner;

	ImportSuccessRunnable(ImportBookmarksTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ImportBookmarksTask.activityOf(owner).isBusy = false;
		// A readable file with no matching links leaves the count at 0. That case gets the
		// invalid-file toast and skips the list refresh and export.
		if (ImportBookmarksTask.activityOf(owner).importCount > 0) {
			ImportBookmarksTask.activityOf(owner).toastMessage = "\u5bfc\u5165\u6210\u529f";
			ImportBookmarksTask.activityOf(owner).showCustomToast();
			ImportBookmarksTask.activityOf(owner).initDataFavorites();
			ImportBookmarksTask.activityOf(owner).favoriteListView.invalidate();
			ImportBookmarksTask.activityOf(owner).exportFavoritesFile();
		} else {
			ImportBookmarksTask.activityOf(owner).showInvalidFileToast();
		}
	}
}
