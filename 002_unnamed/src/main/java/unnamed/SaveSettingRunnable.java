/*
 * On the home page only, commits value under "zyb" and parses it into bytesCounter. A value that
 * is not an integer makes parseInt throw NumberFormatException after the string is already
 * committed.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class SaveSettingRunnable implements Runnable {
        private final MainActivity activity;
        private final String value;

        @Override
        public void run() {
            if (activity.currentPageUrl.equals(activity.homeUrl)) {
                activity.prefs.edit().putString("zyb", value).commit();
                activity.bytesCounter = Integer.parseInt(value);
            }
        }
        // 构造函数
    public SaveSettingRunnable(MainActivity activity, String value) {
            this.activity = activity;
            this.value = value;
        }
    }
