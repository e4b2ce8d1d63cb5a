/*
 * Forwards DrawerLayout open and close events to the activity; slide and state-change callbacks
 * keep the empty defaults of SimpleDrawerListener.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * The bottom panel's controls are off while a drawer is open.
 */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    private final MainActivity activity;

    @Override
    public void onDrawerOpened(View drawerView) {
        // This fires only once the drawer has settled fully open, not while it slides.
        activity.disableBottomControls();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.enableBottomControls();
    }

    public DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }
}
