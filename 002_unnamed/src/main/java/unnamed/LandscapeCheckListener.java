/*
 * Records the checkbox state in landscapeFlag as a string marker. Nothing is applied to the screen
 * orientation here.
 */
package unnamed;

import android.widget.CompoundButton;

import mt.bzyapp.browser.MainActivity;

public class LandscapeCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores "hpxs" and unchecked stores "hpno"; no other value is written.
        if (isChecked) {
            this.activity.landscapeFlag = "hpxs";
        } else {
            this.activity.landscapeFlag = "hpno";
        }
    }

    public LandscapeCheckListener(MainActivity activity) {
        this.activity = activity;
    }
}
