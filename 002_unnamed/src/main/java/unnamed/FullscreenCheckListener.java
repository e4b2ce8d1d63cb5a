/*
 * Records the checkbox state in fullscreenFlag as a string marker. Nothing is applied to the
 * window here.
 */
package unnamed;

import android.widget.CompoundButton;

import mt.bzyapp.browser.MainActivity;

public class FullscreenCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores "qpxs" and unchecked stores "qpno"; no other value is written.
        if (isChecked) {
            this.activity.fullscreenFlag = "qpxs";
        } else {
            this.activity.fullscreenFlag = "qpno";
        }
    }

    public FullscreenCheckListener(MainActivity activity) {
        this.activity = activity;
    }
}
