/*
 * Forwards each click that DebouncedClickListener lets through, set up with host, to the
 * activity's handleBackKey.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class BackButtonClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // The same path as the Back key.
        activity.handleBackKey();
    }

    public BackButtonClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
