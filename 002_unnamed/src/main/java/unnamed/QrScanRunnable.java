/*
 * Launches the scanner activity once for each time wasResumed is set. It sends a capture config
 * with shake enabled and takes the result under requestCodePick.
 */
package unnamed;

import android.content.Intent;

import mt.bzyapp.browser.MainActivity;

public class QrScanRunnable implements Runnable {

    private final MainActivity activity;

    @Override
    public void run() {
        if (this.activity.wasResumed) {
            // wasResumed is cleared before the launch, so another run does nothing until it is set
            // true again.
            this.activity.wasResumed = false;
            Class<?> scannerClass;
            try {
                scannerClass = Class.forName("mt.bzyapp.browser.android.bzysm");
            } catch (ClassNotFoundException e) {
                // A missing scanner class becomes the unchecked NoClassDefFoundError.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Intent intent = new Intent(this.activity, scannerClass);
            ZxingCaptureConfig config = new ZxingCaptureConfig();
            config.setShake(true);
            // The config is sent in the intent under the key "zxingConfig".
            intent.putExtra("zxingConfig", config);
            this.activity.startActivityForResult(intent, this.activity.requestCodePick);
        }
    }

    public QrScanRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
