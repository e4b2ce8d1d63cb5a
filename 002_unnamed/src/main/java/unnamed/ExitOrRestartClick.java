/*
 * Dialog button handler whose action depends on the activity's firstRunStage string: it either
 * finishes the activity or shows the permission warning.
 */
package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class ExitOrRestartClick implements DialogInterface.OnClickListener{
    private final MainActivity activity;

    public ExitOrRestartClick(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * firstRunStage is dereferenced with equals, so it must be non-null whenever this button is
     * clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // "1" finishes the activity, "2" calls showPermissionWarning, and any other value does nothing.
        if (activity.firstRunStage.equals("1")) {
            activity.finish();
        } else if (activity.firstRunStage.equals("2")) {
            activity.showPermissionWarning();
        }
    }
}
