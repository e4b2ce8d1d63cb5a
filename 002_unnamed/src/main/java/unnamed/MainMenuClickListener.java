package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * The constructor's second activity goes to DebouncedClickListener. The first receives bzycw.
 */
public class MainMenuClickListener extends DebouncedClickListener {

    private final MainActivity activity22;

    @Override
    public void onMultiClick(View view) {
        activity22.bzycw();
    }

    public MainMenuClickListener(MainActivity activity22, MainActivity activity) {
        super(activity);
        this.activity22 = activity22;
    }
}
