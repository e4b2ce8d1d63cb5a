package unnamed;

import mt.bzyapp.browser.MainActivity;

public class KeepScreenOnRunnable implements Runnable {
    private final MainActivity activity;
    private final boolean enabled;

    @Override
    public void run() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. The window stays awake only while
        // the flag is set.
        if (enabled) {
            activity.getWindow().addFlags(128);
        } else {
            activity.getWindow().clearFlags(128);
        }
    }

    public KeepScreenOnRunnable(MainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
