package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Closes the calling dialog, shows a progress dialog and starts bzygx.
 */
public class CheckUpdateClickListener extends DebouncedClickListener {
        private final MainActivity activity34;
        private final Dialog dialog;

        @Override
        public void onMultiClick(View view) {
            dialog.dismiss();
            // Kept in updateProgressDialog so other code in the activity can reach it.
            activity34.updateProgressDialog = new ProgressDialog(activity34);
            activity34.updateProgressDialog.setMessage("检测更新中…");
            activity34.updateProgressDialog.show();
            // recordsPending is set before bzygx runs.
            activity34.recordsPending = true;
            activity34.bzygx();
        }
        // 构造函数
    public CheckUpdateClickListener(MainActivity activity34, MainActivity owner, Dialog dialog) {
            super(owner);
            this.activity34 = activity34;
            this.dialog = dialog;
        }
    }
