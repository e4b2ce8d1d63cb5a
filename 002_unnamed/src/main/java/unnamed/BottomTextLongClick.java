/*
 * A long press on the title opens the same address and search input as a tap and returns true, so
 * no click follows it.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class BottomTextLongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        activity.showAddressInput();
        return true;
    }

    public BottomTextLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
