package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

public class SaveFileSuccessRunnable implements Runnable {
    private final MainActivity activity;
    private final File file;

    @Override
    public void run() {
        // Asks the media scanner to index the saved file so it shows up in media apps.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        // file_category is read when this runs, not when the file was saved. The toast text is
        // file_category followed by the success suffix.
        activity.toastMessage = new StringBuffer().append(activity.file_category).append("保存成功").toString();
        activity.showToast();
    }

    public SaveFileSuccessRunnable(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
