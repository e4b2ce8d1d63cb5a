/*
 * Stores the picked download mode on confirm, turning the label back into the index string that
 * DownloadSettingsRunnable passes to parseInt.
 */
package unnamed;

import android.content.DialogInterface;

class SaveDownloadChoiceListener implements DialogInterface.OnClickListener {
    private final DownloadSettingsRunnable parent;
    private final String optionBuiltin;
    private final String optionOther;
    private final String optionBlock;
    private String choice;

    SaveDownloadChoiceListener(DownloadSettingsRunnable parent, String optionBuiltin, String optionOther, String optionBlock) {
        this.parent = parent;
        this.optionBuiltin = optionBuiltin;
        this.optionOther = optionOther;
        this.optionBlock = optionBlock;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty choice means no item was tapped, so nothing is written; the success toast is
        // shown either way.
        if (parent.choice.length() > 0) {
            if (parent.choice.equals(optionBuiltin)) {
                // Labels map to "0", "1" and "2" in the order of the dialog items.
                this.choice = "0";
            } else if (parent.choice.equals(optionOther)) {
                this.choice = "1";
            } else if (parent.choice.equals(optionBlock)) {
                this.choice = "2";
            }
            // commit writes synchronously, so the value is stored before the toast appears.
            parent.activity.prefs.edit().putString("xzw", this.choice).commit();
        }
        parent.activity.toastMessage = "设置成功";
        parent.activity.showCustomToast();
    }
}
