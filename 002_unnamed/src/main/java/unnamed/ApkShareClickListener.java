/*
 * Shares the APK at currentPath. apkUri resolves the file and toasts and stops when it is missing,
 * and an ACTION_SEND intent carrying the Uri as EXTRA_STREAM goes out through a chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Offers the last packed and signed APK (currentPath) through a share chooser.
 */
public class ApkShareClickListener extends DebouncedClickListener {

    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // The same apkUri as the install button, so on Android N and above the Uri comes from the
        // FileProvider.
        Uri uri = ApkInstallClickListener.apkUri(activity);
        if (uri == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "分享软件"));
    }

    public ApkShareClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
