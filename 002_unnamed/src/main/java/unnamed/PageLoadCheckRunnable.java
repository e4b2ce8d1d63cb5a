/*
 * Checks the current page. While it equals homeUrl, a DelayedPageCheckRunnable is scheduled 200 ms
 * later on a new Handler. On any other page with followPageTheme on, it tints the system bars and
 * clears the loading flag at once.
 */
package unnamed;

import android.os.Handler;

import mt.bzyapp.browser.MainActivity;

public class PageLoadCheckRunnable implements Runnable {
    final MainActivity activity;

    @Override
    public void run() {
        if (activity.currentPageUrl.equals(activity.homeUrl)) {
            // Still on the home page: check again shortly
            try {
                // Cancels the earlier pending check first. Any exception from this, for example a
                // null handler, is ignored.
                activity.pageCheckHandler.removeCallbacks(activity.pageCheckRunnable);
            } catch (Exception e) {}
            activity.pageCheckHandler = new Handler();
            activity.pageCheckRunnable = new DelayedPageCheckRunnable(this);
            activity.pageCheckHandler.postDelayed(activity.pageCheckRunnable, 200);
        } else if (activity.followPageTheme) {
            activity.tintSystemBars();
            activity.clearLoadingFlag();
        }
    }

    public PageLoadCheckRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
