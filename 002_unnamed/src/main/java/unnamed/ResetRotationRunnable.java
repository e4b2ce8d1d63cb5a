/*
 * Returns menuButton2 to its unrotated state by setting its rotation back to 0 degrees.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ResetRotationRunnable implements Runnable {
        private final MainActivity activity;

        @Override
        public void run() {
            activity.menuButton2.setRotation(0);
        }
        // 构造函数
    public ResetRotationRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
