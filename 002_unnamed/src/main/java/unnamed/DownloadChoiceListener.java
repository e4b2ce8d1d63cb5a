/*
 * Records the label of the tapped radio item in DownloadSettingsRunnable.choice, where
 * SaveDownloadChoiceListener reads it on confirm.
 */
package unnamed;

import android.content.DialogInterface;

class DownloadChoiceListener implements DialogInterface.OnClickListener {
    private final DownloadSettingsRunnable parent;
    private final String[] items;

    DownloadChoiceListener(DownloadSettingsRunnable parent, String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.choice = items[which];
    }
}
