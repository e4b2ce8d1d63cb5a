package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

/**
 * Dialog button that opens showFunctionHelpDialog; which button was pressed is ignored.
 */
public class SetDialogClickListener implements DialogInterface.OnClickListener {
        private final MainActivity activity;

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            activity.showFunctionHelpDialog();
        }
        // 构造函数
    public SetDialogClickListener(MainActivity activity) {
            this.activity = activity;
        }
    }
