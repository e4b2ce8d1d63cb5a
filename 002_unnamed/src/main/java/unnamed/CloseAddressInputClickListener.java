package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * The constructor's second activity goes to DebouncedClickListener. The first receives closeAddressInput.
 */
public class CloseAddressInputClickListener extends DebouncedClickListener {

    private final MainActivity mainActivity;

    @Override
    public void onMultiClick(View view) {
        mainActivity.closeAddressInput();
    }

    public CloseAddressInputClickListener(MainActivity mainActivity, MainActivity activity) {
        super(activity);
        this.mainActivity = mainActivity;
    }
}
