/*
 * Shows the please-wait toast, but only if an import is still running.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * 导入文件等待任务<br/>
 * 导入仍在进行时显示等待提示
 */
public class PendingImportRunnable implements Runnable {
    private final MainActivity activity;

    public PendingImportRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// isBusy is read when the runnable runs, not when it is created. Once either import result
		// runnable has cleared the flag, nothing is shown.
		if (activity.isBusy) {
			activity.showPleaseWaitToast();
		}
	}
}
