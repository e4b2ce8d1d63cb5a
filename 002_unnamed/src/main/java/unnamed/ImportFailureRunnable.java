/*
 * Reports a failed bookmark import on the UI thread. ImportBookmarksTask posts it from its catch
 * block. It clears isBusy first so PendingImportRunnable stops showing its wait toast.
 */
package unnamed;

/**
 * 导入失败任务 <br/>
 * 该任务将在导入收藏任务失败结束后执行
 */
class ImportFailureRunnable implements Runnable {
	private final ImportBookmarksTask owner;

	ImportFailureRunnable(ImportBookmarksTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ImportBookmarksTask.activityOf(owner).isBusy = false;
		ImportBookmarksTask.activityOf(owner).toastMessage = "\u5bfc\u5165\u5931\u8d25";
		ImportBookmarksTask.activityOf(owner).showCustomToast();
	}
}
