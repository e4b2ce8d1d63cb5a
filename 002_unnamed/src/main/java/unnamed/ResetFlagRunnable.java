/*
 * Clears the activity's waitingForResult flag when the given url is non-empty; an empty url leaves
 * the flag unchanged.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ResetFlagRunnable implements Runnable {
        private final MainActivity activity;
        private final String url;

        @Override
        public void run() {
            if (url.length() > 0) activity.waitingForResult = false;
        }
        // 构造函数
    public ResetFlagRunnable(MainActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }
    }
