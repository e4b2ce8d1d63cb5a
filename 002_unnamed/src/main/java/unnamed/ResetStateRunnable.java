package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the user-script manager (lxw).
 */
public class ResetStateRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        // Only acts when the home or settings page is showing.
        if (activity.currentUrl2.equals(activity.homeUrl2) || activity.currentUrl2.equals(activity.settingsUrl)) {
            activity.lxw();
        }
    }

    public ResetStateRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
