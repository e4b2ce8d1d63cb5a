/*
 * Asks the media scanner to index a saved file by broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with
 * its file URI, then shows a short toast of activity.fileCategory followed by a save-succeeded
 * message.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import mt.webapp.MainActivity;

public class MediaScanTask implements Runnable{
    private final MainActivity activity;
    private final File file;

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        activity.sendBroadcast(intent);
        Toast.makeText(activity.getApplication(), new StringBuffer().append(activity.fileCategory).append("保存成功").toString(), Toast.LENGTH_SHORT).show();
    }

    public MediaScanTask(MainActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
