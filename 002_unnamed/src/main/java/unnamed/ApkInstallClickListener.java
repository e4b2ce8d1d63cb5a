package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

/**
 * Hands the last packed and signed APK (currentPath) to the package installer.
 */
public class ApkInstallClickListener extends DebouncedClickListener {

    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        File apkFile = new File(activity.currentPath);
        if (!apkFile.exists()) {
            activity.toastMessage = "文件无效";
            activity.bzytsys();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public ApkInstallClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
