/*
 * Click handler whose onMultiClick replaces the dialog it was given with a progress dialog and
 * starts an update check on MainActivity. The progress dialog is stored in the activity's public
 * updateProgressDialog field, so activity code can reach it after this method returns.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Closes the calling dialog, shows a progress dialog and starts checkForUpdate.
 */
public class CheckUpdateClickListener extends DebouncedClickListener {
        private final MainActivity mainActivity;
        private final Dialog dialog;

        @Override
        public void onMultiClick(View view) {
            dialog.dismiss();
            mainActivity.updateProgressDialog = new ProgressDialog(mainActivity);
            mainActivity.updateProgressDialog.setMessage("检测更新中…");
            mainActivity.updateProgressDialog.show();
            // manualUpdateCheck is set before checkForUpdate runs.
            mainActivity.manualUpdateCheck = true;
            mainActivity.checkForUpdate();
        }
        // 构造函数
    public CheckUpdateClickListener(MainActivity mainActivity, MainActivity owner, Dialog dialog) {
            // owner is passed only to the superclass constructor, while mainActivity receives the
            // progress dialog and the update-check calls.
            super(owner);
            this.mainActivity = mainActivity;
            this.dialog = dialog;
        }
    }
