package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class BackupClick implements DialogInterface.OnClickListener{
    private final MainActivity activity;

    public BackupClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestAllPermissions();
        // Writes "2" to bzts after requestAllPermissions returns; NeverShowNoticeClick writes "3" to the same
        // key.
        activity.prefs.edit().putString("bzts", "2").commit();
    }
}
