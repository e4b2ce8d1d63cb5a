package unnamed;

import mt.bzyapp.browser.MainActivity;

public class KqgbRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        // kqgb runs only when currentUrl2 is homeUrl2 or settingsUrl. Elsewhere this does nothing.
        if (this.activity.currentUrl2.equals(this.activity.homeUrl2) || this.activity.currentUrl2.equals(this.activity.settingsUrl)) {
            this.activity.kqgb();
        }
    }

    public KqgbRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
