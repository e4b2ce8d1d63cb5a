package unnamed;

import mt.bzyapp.browser.MainActivity;

public class RefreshTextRunnable implements Runnable {
        private final MainActivity activity;

        @Override
        public void run() {
            // Runs akmTxt only while the home page is shown; otherwise does nothing.
            if (activity.currentUrl2.equals(activity.homeUrl2)) activity.akmTxt();
        }
        // 构造函数
    public RefreshTextRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
