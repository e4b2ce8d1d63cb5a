package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ConditionalRefreshRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        // Acts only while currentUrl2 equals homeUrl2 or settingsUrl. currentUrl2 must be
        // non-null.
        if (this.activity.currentUrl2.equals(this.activity.homeUrl2) || this.activity.currentUrl2.equals(this.activity.settingsUrl)) {
            this.activity.ztlys();
        }
    }

    public ConditionalRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
