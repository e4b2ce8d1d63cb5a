/*
 * A long press on the back button runs handleBackKey too and returns true, which consumes the
 * press so no click follows it.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class BackButtonLongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        activity.handleBackKey();
        return true;
    }

    public BackButtonLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
