package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Long-pressing the pack button empties every text field of the packer dialog.
 */
public class ClearFieldsLongClickListener implements View.OnLongClickListener {

    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        activity.appNameInput.setText("");
        activity.packageInput.setText("");
        activity.pageInput.setText("");
        activity.buildInput.setText("");
        activity.pathInput.setText("");
        activity.appDescriptionInput.setText("");
        activity.addressInput.setText("");
        activity.descInput.setText("");
        activity.downloadUrlInput.setText("");
        activity.extraInput.setText("");
        activity.commentInput.setText("");
        // Returning true consumes the long press, so no pack click follows.
        return true;
    }

    public ClearFieldsLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
