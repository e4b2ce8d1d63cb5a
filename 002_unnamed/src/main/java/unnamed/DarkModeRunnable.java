/*
 * Applies or withdraws dark appearance according to getDark(), and uses the "firht" preference to
 * record whether the last run went dark. A dark run sets lightAppearance to false and commits
 * "firht" as true. A light run sets lightAppearance to true and undoes the dark state only when
 * "firht" is still set.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class DarkModeRunnable implements Runnable {
        private final MainActivity activity;

        @Override
        public void run() {
            if (activity.getDark()) {
                // darkModeEnabled picks enablePageDarkMode, otherwise toggleNightMode runs.
                if (activity.darkModeEnabled) {
                    activity.enablePageDarkMode();
                } else {
                    activity.toggleNightMode();
                }
                activity.lightAppearance = false;
                activity.prefs.edit().putBoolean("firht", true).commit();
            } else {
                boolean wasDark = activity.prefs.getBoolean("firht", false);
                // toggleNightMode runs once when leaving dark mode and is not repeated on later light runs.
                if (wasDark) {
                    activity.prefs.edit().putBoolean("firht", false).commit();
                    activity.toggleNightMode();
                }
                activity.lightAppearance = true;
            }
        }
        // 构造函数
    public DarkModeRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
