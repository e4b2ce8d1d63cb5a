/*
 * Writes the "firwz" preference from a choice string, but only while currentPageUrl is the home or
 * settings URL. "bzyok" stores true, "bzyno" stores false, and any other choice leaves the stored
 * value untouched. On any other page, nothing runs at all.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class WelcomeChoiceRunnable implements Runnable {
        private final MainActivity activity;
        private final String choice;

        @Override
        public void run() {
            if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
                if (choice.equals("bzyno")) {
                    activity.prefs.edit().putBoolean("firwz", false).commit();
                } else if (choice.equals("bzyok")) {
                    activity.prefs.edit().putBoolean("firwz", true).commit();
                }
                // applyGeolocationSetting runs for every choice, whether or not a preference was written.
                activity.applyGeolocationSetting();
            }
        }
        // 构造函数
    public WelcomeChoiceRunnable(MainActivity activity, String choice) {
            this.activity = activity;
            this.choice = choice;
        }
    }
