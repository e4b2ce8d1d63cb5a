/*
 * Wraps activity.scheduleBarTint in a Runnable so it can be posted or run later.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * 调用 scheduleBarTint 的任务
 */
public class RefreshRunnable implements Runnable {
    private final MainActivity activity;

    public RefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scheduleBarTint();
	}
}
