package unnamed;

import android.widget.CompoundButton;
import android.widget.FrameLayout;

import mt.bzyapp.browser.MainActivity;

public class FrameVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;
    private final FrameLayout frame;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // 8 is View.GONE and 0 is View.VISIBLE. "firqk" stores the checked state, and commit
            // writes synchronously.
            frame.setVisibility(8);
            activity.prefs.edit().putBoolean("firqk", true).commit();
        } else {
            frame.setVisibility(0);
            activity.prefs.edit().putBoolean("firqk", false).commit();
        }
    }

    public FrameVisibilityCheckListener(MainActivity activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }
}
