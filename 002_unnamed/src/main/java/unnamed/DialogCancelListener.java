package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

/**
 * Cancelling the packer dialog clears its presets, as its close button does.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final MainActivity activity;

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.clearApkPresets();
    }

    public DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }
}
