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
        Uri uri = apkUri(activity);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The Uri of the last packed APK, or null, after a toast, when the file is gone. */
    static Uri apkUri(MainActivity activity) {
        File apkFile = new File(activity.currentPath);
        if (!apkFile.exists()) {
            activity.toastMessage = "文件无效";
            activity.showCustomToast();
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile);
        }
        return Uri.fromFile(apkFile);
    }

    public ApkInstallClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
