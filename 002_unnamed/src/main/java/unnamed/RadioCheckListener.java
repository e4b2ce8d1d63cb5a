package unnamed;

import android.widget.RadioGroup;

import mt.bzyapp.browser.MainActivity;
import mt.bzyapp.browser.R;

/**
 * Script editor: the chosen run mode gives the file-name prefix the script is saved under; its
 * ok/no half keeps the script's enabled state (autoRun), the inverse of selectScriptForEdit.
 */
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rdBtnNotRun) {
            activity.scriptMode = 1;
            activity.statusPrefix = activity.autoRun ? activity.okStartPrefix : activity.noStartPrefix;
        } else if (checkedId == R.id.rdBtnRunStart) {
            activity.scriptMode = 2;
            activity.statusPrefix = activity.autoRun ? activity.okFinishPrefix : activity.noFinishPrefix;
        } else if (checkedId == R.id.rdBtnRunFinish) {
            activity.scriptMode = 3;
            activity.statusPrefix = activity.autoRun ? activity.okMenuPrefix : activity.noMenuPrefix;
        }
    }

    public RadioCheckListener(MainActivity activity) {
        this.activity = activity;
    }
}
