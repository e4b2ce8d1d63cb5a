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
        activity.toastMessage = "不在显示";
        activity.bzytsys();
        activity.syyk();
        activity.hqyc();
        // Written last, after syyk and hqyc; BackupClick writes "2" to the same key.
        activity.prefs.edit().putString("bzts", "3").commit();
    }
}
