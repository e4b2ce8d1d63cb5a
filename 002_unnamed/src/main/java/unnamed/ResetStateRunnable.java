/*
 * Opens the user-script manager, but only while the activity shows its home or settings page.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the user-script manager (showScriptManager).
 */
public class ResetStateRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        // On any other page the run does nothing, and currentPageUrl must not be null here.
        if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
            activity.showScriptManager();
        }
    }

    public ResetStateRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
