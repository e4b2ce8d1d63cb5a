/*
 * Dialog button handler that requests the given location permissions through ActivityCompat on the
 * chrome client's activity, using MainActivity.permissionRequestCode so the activity's
 * permission-result callback can recognise the answer.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import mt.webapp.MainActivity;

class LocationPermissionListener implements DialogInterface.OnClickListener {
    private final MainWebChromeClient chromeClient;
    private final String[] permissions;

    LocationPermissionListener(MainWebChromeClient chromeClient, String[] permissions) {
        this.chromeClient = chromeClient;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(chromeClient.activity, permissions, MainActivity.permissionRequestCode);
    }
}
