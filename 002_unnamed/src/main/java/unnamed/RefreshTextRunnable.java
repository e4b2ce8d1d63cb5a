package unnamed;

import mt.bzyapp.browser.MainActivity;

public class RefreshTextRunnable implements Runnable {
        private final MainActivity activity;

        @Override
        public void run() {
            // Runs syncHomeShortcuts only while the home page is shown; otherwise does nothing.
            if (activity.currentPageUrl.equals(activity.homeUrl)) activity.syncHomeShortcuts();
        }
        // 构造函数
    public RefreshTextRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
