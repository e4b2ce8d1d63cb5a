package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ConditionalRefreshRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        // Acts only while currentPageUrl equals homeUrl or settingsUrl. currentPageUrl must be
        // non-null.
        if (this.activity.currentPageUrl.equals(this.activity.homeUrl) || this.activity.currentPageUrl.equals(this.activity.settingsUrl)) {
            this.activity.scheduleBarTint();
        }
    }

    public ConditionalRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
