package unnamed;

import android.app.Dialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class DismissAndClearClickListener extends DebouncedClickListener {

    private final MainActivity mainActivity;
    private final Dialog dialog;

    @Override
    public void onMultiClick(View view) {
        // The dialog is dismissed before clearApkPresets runs. The debounce uses the constructor's second
        // activity.
        dialog.dismiss();
        mainActivity.clearApkPresets();
    }

    public DismissAndClearClickListener(MainActivity mainActivity, MainActivity activity, Dialog dialog) {
        super(activity);
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }
}
