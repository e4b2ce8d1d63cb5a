/*
 * Positive-button handler for FileDownloadListener's save dialog. It requests the storage
 * permissions on that listener's activity through ActivityCompat with
 * MainActivity.permissionRequestCode, so the answer reaches the activity's permission-result
 * callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import mt.webapp.MainActivity;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    private final String[] permissions;
    private final FileDownloadListener downloadListener;

    StoragePermissionListener(FileDownloadListener downloadListener, String[] permissions) {
        this.downloadListener = downloadListener;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(downloadListener.activity, permissions, MainActivity.permissionRequestCode);
    }
}
