/*
 * Adds the keep-screen-on window flag when enabled is true and clears it otherwise. Posting it
 * twice with the same value leaves the same window state.
 */
package unnamed;

import android.view.WindowManager;

import mt.bzyapp.browser.MainActivity;

public class KeepScreenOnRunnable implements Runnable {
    private final MainActivity activity;
    private final boolean enabled;

    @Override
    public void run() {
        // The window stays awake only while the flag is set.
        if (enabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public KeepScreenOnRunnable(MainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
