package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ApplySettingRunnable implements Runnable {

    private final MainActivity activity;
    private final String setting;

    @Override
    public void run() {
        // Nothing happens unless the current page is homeUrl or settingsUrl.
        if (this.activity.currentPageUrl.equals(this.activity.homeUrl) || this.activity.currentPageUrl.equals(this.activity.settingsUrl)) {
            // tysz turns nativeBackEnabled off and mrzy turns it on. Any other value leaves it
            // unchanged, but performBackAction still runs.
            if (this.setting.equals("tysz")) {
                this.activity.nativeBackEnabled = false;
            } else if (this.setting.equals("mrzy")) {
                this.activity.nativeBackEnabled = true;
            }
            this.activity.performBackAction();
        }
    }

    public ApplySettingRunnable(MainActivity activity, String setting) {
        this.activity = activity;
        this.setting = setting;
    }
}
