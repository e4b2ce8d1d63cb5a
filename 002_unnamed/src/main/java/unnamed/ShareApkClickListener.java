/*
 * Shares the app's own installed APK. copyFile copies the file at getPackageResourcePath into the
 * external cache directory, and on success an ACTION_SEND chooser offers the copy with the APK
 * MIME type. A failed copy shows the "分享失败" toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

public class ShareApkClickListener implements DialogInterface.OnClickListener {
        private final MainActivity activity;

        @Override
        public void onClick(DialogInterface dialogInterface, int whichButton) {
            String sourcePath = activity.getApplicationContext().getPackageResourcePath();
            // Target is external cache dir + pathSeparator + a string resource + getAppVersion() + ".apk".
            String destinationPath = (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append(activity.getExternalCacheDir().getAbsolutePath()).append(activity.pathSeparator).toString()).append(activity.getString(2131230720)).toString()).append(activity.getAppVersion()).toString()).append(".apk").toString();
            if (activity.copyFile(sourcePath, destinationPath)) {
                // The File is built from destinationPath, so the shared Uri points at the cached
                // copy, not at the installed package.
                File apkFile = new File(destinationPath);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, (new StringBuffer()).append(activity.getPackageName()).append(".fileProvider").toString(), apkFile));
                } else {
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(apkFile));
                }
                activity.startActivity(Intent.createChooser(shareIntent, "分享软件"));
            } else {
                activity.toastMessage = "分享失败";
                activity.showCustomToast();
            }
        }
        // 构造函数
    public ShareApkClickListener(MainActivity activity) {
            this.activity = activity;
        }
    }
