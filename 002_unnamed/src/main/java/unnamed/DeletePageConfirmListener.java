/*
 * Runs when deleting one saved page is confirmed. It rebuilds the page's path from the list
 * position captured at long-press time and deletes the file. It then reports the result and
 * reloads the page list.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

/**
 * 确认删除页面监听器<br/>
 * 用于在文件列表中长按删除HTML页面之后的对应处理
 */
class DeletePageConfirmListener implements DialogInterface.OnClickListener {
	private final DeletePageLongClickListener owner;
	/**
	 * This is the adapter position from the long press. It indexes activity.fileNames when the
	 * button is pressed, so the list must not change in between.
	 */
	private final int pos;

	DeletePageConfirmListener(DeletePageLongClickListener owner, int pos) {
		this.owner = owner;
		this.pos = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The "firzk" preference is written false before the file is touched, so it is cleared
		// even if the delete fails. commit writes synchronously.
		DeletePageLongClickListener.activityOf(owner).prefs.edit().putBoolean("firzk", false).commit();
		String filePath = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).
				append(DeletePageLongClickListener.activityOf(owner).offlineDirPath).toString();
		// The path is the storage root, offlineDirPath, the stored name and ".mht"; e.g. name
		// "page" becomes ".../page.mht".
		File file = new File(filePath + DeletePageLongClickListener.activityOf(owner).fileNames.get(pos) + ".mht");
		if (file.exists() && file.isFile()) {
			if (file.delete()) {
				DeletePageLongClickListener.activityOf(owner).loadOfflinePagesList();
				DeletePageLongClickListener.activityOf(owner).toastMessage = "\u5220\u9664\u6210\u529f";
				DeletePageLongClickListener.activityOf(owner).showCustomToast();
			} else {
				DeletePageLongClickListener.activityOf(owner).toastMessage = "\u5220\u9664\u5931\u8d25";
				DeletePageLongClickListener.activityOf(owner).showCustomToast();
			}
		} else {
			// A missing file or a directory only reloads the list, which drops the stale row
			// without a toast.
			DeletePageLongClickListener.activityOf(owner).loadOfflinePagesList();
		}
	}
}
