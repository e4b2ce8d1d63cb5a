/*
 * Opens the address and search input through showAddressInput on each click that
 * DebouncedClickListener lets through, with the activity passed on as host.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class BottomTextClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // The title opens the address and search input.
        activity.showAddressInput();
    }

    public BottomTextClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
