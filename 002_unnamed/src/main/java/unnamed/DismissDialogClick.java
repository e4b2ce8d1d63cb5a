/*
 * Debounced click handler that dismisses the stored dialog when onMultiClick fires; the activity
 * passed second goes to the DebouncedClickListener constructor.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class DismissDialogClick extends DebouncedClickListener{
    private final MainActivity mainActivity;
    private final Dialog dialog;

    public DismissDialogClick(MainActivity mainActivity,MainActivity activity,Dialog dialog) {
        super(activity);
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onMultiClick(View v) {
        dialog.dismiss();
    }
}
