package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Runs closeLabel: after its confirmation dialog the browser is back to one tab on the home page.
 */
public class RestoreDefaultDialogRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        // Only acts when the home or settings page is showing.
        if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
            activity.closeLabel();
        }
    }

    public RestoreDefaultDialogRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
