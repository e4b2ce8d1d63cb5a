package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class SetDrawerLockRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        if (this.activity.currentPageUrl.equals(this.activity.homeUrl2) || this.activity.currentPageUrl.equals(this.activity.settingsUrl)) {
            this.activity.drawerOpen = true;
            // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED, which keeps the drawer shut against swipes.
            this.activity.drawerLayout.setDrawerLockMode(1);
            // panelMode decides which control is hidden: bookmarkPanel or menuButton2.
            if (this.activity.panelMode) {
                this.activity.bookmarkPanel.setVisibility(View.GONE);
            } else {
                this.activity.menuButton2.setVisibility(View.GONE);
            }
        }
    }

    public SetDrawerLockRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
