/*
 * Ties a check box to a frame. Checking it hides the frame with GONE, so the frame takes no layout
 * space, and unchecking it shows the frame again. Each change also writes the box's state to
 * activity.prefs.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import mt.bzyapp.browser.MainActivity;

public class FrameVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;
    private final FrameLayout frame;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // "firqk" stores the checked state, and commit writes synchronously.
            frame.setVisibility(View.GONE);
            activity.prefs.edit().putBoolean("firqk", true).commit();
        } else {
            frame.setVisibility(View.VISIBLE);
            activity.prefs.edit().putBoolean("firqk", false).commit();
        }
    }

    public FrameVisibilityCheckListener(MainActivity activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }
}
