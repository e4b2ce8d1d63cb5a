package unnamed;

import android.widget.CompoundButton;

import mt.bzyapp.browser.MainActivity;

public class QpxsCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked stores qpxs and unchecked stores qpno. Only the field changes, nothing is saved
        // here.
        if (isChecked) {
            this.activity.firstFlagKey = "qpxs";
        } else {
            this.activity.firstFlagKey = "qpno";
        }
    }

    public QpxsCheckListener(MainActivity activity) {
        this.activity = activity;
    }
}
