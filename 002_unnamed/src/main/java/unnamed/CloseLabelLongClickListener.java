/*
 * Closes one tab label on a long press after a short vibration. The view's tag must hold an
 * Integer index, and returning true consumes the press.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class CloseLabelLongClickListener implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        activity.vibrateShort();
        activity.closeSingleLabel((Integer) view.getTag());
        return true;
    }

    public CloseLabelLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
