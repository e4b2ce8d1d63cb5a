package unnamed;

import android.os.Build;

import mt.webapp.MainActivity;

/**
 * Calls tintSystemBars only on Android 6.0 (API 23) and later; on older versions run does nothing.
 */
public class DeferredInitTask implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.tintSystemBars();
        }
    }

    public DeferredInitTask(MainActivity activity) {
        this.activity = activity;
    }
}
