/*
 * Dialog button handler that shows a toast, runs a quiet update check and the favourites import,
 * then stores "3" under the bzts preference.
 */
package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class NeverShowNoticeClick implements DialogInterface.OnClickListener{
    private final MainActivity activity;

    public NeverShowNoticeClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // toastMessage is set right before showCustomToast, the same pairing the other handlers
        // use.
        activity.toastMessage = "不在显示";
        activity.showCustomToast();
        activity.checkForUpdateQuietly();
        activity.importFavoritesIfPermitted();
        // Written last, after checkForUpdateQuietly and importFavoritesIfPermitted; BackupClick writes "2" to the same key.
        activity.prefs.edit().putString("bzts", "3").commit();
    }
}
