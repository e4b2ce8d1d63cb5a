package unnamed;

import mt.bzyapp.browser.MainActivity;

public class UnlockDrawerRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        // unlockDrawer runs only when currentPageUrl is homeUrl or settingsUrl. Elsewhere this does nothing.
        if (this.activity.currentPageUrl.equals(this.activity.homeUrl) || this.activity.currentPageUrl.equals(this.activity.settingsUrl)) {
            this.activity.unlockDrawer();
        }
    }

    public UnlockDrawerRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
