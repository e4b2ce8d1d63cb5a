/*
 * Any button of the dialog this is attached to opens the permission dialog. which is ignored, so
 * every button acts the same.
 */
package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class MainDialogClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showPermissionDialog();
    }

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
