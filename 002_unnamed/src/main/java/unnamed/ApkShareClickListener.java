package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

/**
 * Offers the last packed and signed APK (currentPath) through a share chooser.
 */
public class ApkShareClickListener extends DebouncedClickListener {

    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        File apkFile = new File(activity.currentPath);
        if (!apkFile.exists()) {
            activity.toastMessage = "文件无效";
            activity.bzytsys();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= 24) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", apkFile));
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
        }
        activity.startActivity(Intent.createChooser(shareIntent, "分享软件"));
    }

    public ApkShareClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
