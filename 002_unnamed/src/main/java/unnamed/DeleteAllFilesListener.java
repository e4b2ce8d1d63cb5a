/*
 * Runs when deleting all saved pages is confirmed. It lists the files in the offline directory and
 * hands them to deleteOfflinePages. It then reloads the list and reports the result from
 * activity.offlinePageDeleted.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

/**
 * 删除全部监听器<br/>
 * 确认后处理保存目录中的全部页面并刷新列表
 */
class DeleteAllFilesListener implements DialogInterface.OnClickListener {
	private final DeleteAllPagesListener owner;

	DeleteAllFilesListener(DeleteAllPagesListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The external-storage root and offlineDirPath are joined as plain strings with no
		// separator added. listFiles returns null when the path is missing or is not a directory.
		File savePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DeleteAllPagesListener.activityOf(owner).offlineDirPath);
		DeleteAllPagesListener.activityOf(owner).deleteOfflinePages(savePath.listFiles());
		// The list is reloaded before the flag is read, so the rows match the disk whichever toast
		// follows.
		DeleteAllPagesListener.activityOf(owner).loadOfflinePagesList();
		if (DeleteAllPagesListener.activityOf(owner).offlinePageDeleted) {
			DeleteAllPagesListener.activityOf(owner).toastMessage = "\u5220\u9664\u6210\u529f";
			DeleteAllPagesListener.activityOf(owner).showCustomToast();
		} else {
			DeleteAllPagesListener.activityOf(owner).toastMessage = "\u5220\u9664\u5931\u8d25";
			DeleteAllPagesListener.activityOf(owner).showCustomToast();
		}
	}
}
