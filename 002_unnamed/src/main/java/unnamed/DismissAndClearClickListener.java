package unnamed;

import android.app.Dialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class DismissAndClearClickListener extends DebouncedClickListener {

    private final MainActivity activity28;
    private final Dialog dialog;

    @Override
    public void onMultiClick(View view) {
        // The dialog is dismissed before bzkb runs. The debounce uses the constructor's second
        // activity.
        dialog.dismiss();
        activity28.bzkb();
    }

    public DismissAndClearClickListener(MainActivity activity28, MainActivity activity, Dialog dialog) {
        super(activity);
        this.activity28 = activity28;
        this.dialog = dialog;
    }
}
