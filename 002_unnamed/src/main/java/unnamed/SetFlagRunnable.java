package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Sets useCheckLayout from the page's argument and opens the list dialog showBlockListDialog: "true" shows the
 * sites kept from opening apps, anything else the blocked URLs.
 */
public class SetFlagRunnable implements Runnable {
    private final MainActivity activity;
    private final String args;

    @Override
    public void run() {
        // Only acts when the home or settings page is showing.
        if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
            activity.useCheckLayout = Boolean.parseBoolean(args);
            activity.showBlockListDialog();
        }
    }

    public SetFlagRunnable(MainActivity activity, String args) {
        this.activity = activity;
        this.args = args;
    }
}
