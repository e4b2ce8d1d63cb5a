/*
 * When currentPageUrl is homeUrl or settingsUrl, sets drawerOpen, locks the drawer closed and
 * hides one view chosen by panelMode.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class SetDrawerLockRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        // currentPageUrl must be non-null, or equals is called on null.
        if (this.activity.currentPageUrl.equals(this.activity.homeUrl) || this.activity.currentPageUrl.equals(this.activity.settingsUrl)) {
            this.activity.drawerOpen = true;
            // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes.
            this.activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // In panelMode bookmarkPanel is hidden; otherwise menuButton2 is hidden.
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
