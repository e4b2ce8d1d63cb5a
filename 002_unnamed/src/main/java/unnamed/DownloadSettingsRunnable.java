/*
 * Shows the single-choice download-mode dialog on the home or settings page, preselecting the
 * stored choice. DownloadChoiceListener records taps and SaveDownloadChoiceListener stores the
 * result.
 */
package unnamed;

import android.app.AlertDialog;

import mt.bzyapp.browser.MainActivity;

public class DownloadSettingsRunnable implements Runnable {
    String choice;
    final MainActivity activity;

    public DownloadSettingsRunnable(MainActivity activity) {
        this.activity = activity;
        // Empty until an item is tapped; SaveDownloadChoiceListener writes nothing while it stays
        // empty.
        this.choice = "";
    }

    @Override
    public void run() {
        if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
            String[] items = {"自带下载", "其他下载", "屏蔽下载"};
            // The stored value is an index string, "0" for the first item by default; a value that
            // is not an integer makes parseInt throw.
            String savedChoice = activity.prefs.getString("xzw", "0");
            new AlertDialog.Builder(activity).setTitle("下载设置")
                    .setSingleChoiceItems(items, Integer.parseInt(savedChoice), new DownloadChoiceListener(this, items))
                    .setPositiveButton("确定设置", new SaveDownloadChoiceListener(this, "自带下载", "其他下载", "屏蔽下载"))
                    .create().show();
        }
    }
}
