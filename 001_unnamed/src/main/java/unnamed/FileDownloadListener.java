/*
 * Routes WebView download requests by URL scheme. An http or https URL is wrapped in an
 * ACTION_VIEW intent and shown in a chooser built from the activities that can view it, leaving
 * out this app's own package. Any other URL, such as a data: or blob: URL, is saved through the
 * activity. On API 23 and later, if lacksPermission reports the storage permissions missing, a
 * dialog naming the app offers a StoragePermissionListener that requests them. Otherwise
 * handleDataUrl passes the URL to downloadDataUrl or blob.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.DownloadListener;

import java.util.ArrayList;
import java.util.List;

import mt.webapp.MainActivity;

public class FileDownloadListener implements DownloadListener {
    /**
     * Package-visible so StoragePermissionListener can use it as the Activity for the permission
     * request.
     */
    final MainActivity activity;

    public FileDownloadListener(MainActivity mainActivity){
        this.activity = mainActivity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            final Intent chooser = Intent.createChooser(intent, "文件下载");
            // Lists the activities that can handle the plain ACTION_VIEW intent; the loop skips
            // any whose package is this app, so the download is not routed back into it.
            final List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            final List<LabeledIntent> intentList = new ArrayList<>();
            for (final ResolveInfo resolveInfo : resInfo) {
                final String packageName = resolveInfo.activityInfo.packageName;
                if (!activity.getPackageName().equals(packageName)) {
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                    intent.setClassName(packageName, resolveInfo.activityInfo.name);
                    intentList.add(new LabeledIntent(intent, packageName, resolveInfo.loadLabel(activity.getPackageManager()), resolveInfo.icon));
                }
            }
            activity.startActivity(chooser);
        } else {
            //获取SD卡读写权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                if (activity.lacksPermission(permissions)) {
                    String message;
                    try {
                        // Refreshes activity.appLabel from the package manager; if the lookup
                        // throws, the exception is swallowed and the message below uses whatever
                        // appLabel held before.
                        ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                        CharSequence appLabelText = applicationInfo.loadLabel(activity.getPackageManager());
                        activity.appLabel = new StringBuffer().append(appLabelText).append("").toString();
                    } catch (Exception e) {
                    }
                    message = new StringBuffer().append(activity.appLabel).append(" ").append("请求保存文件?").toString();

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage(message);
                    // Confirming requests the permissions with MainActivity.permissionRequestCode,
                    // and the negative button has no listener, so cancelling only closes the
                    // dialog.
                    alertDialogBuilder.setPositiveButton("确定", new StoragePermissionListener(this, permissions));
                    alertDialogBuilder.setNegativeButton("取消", null);
                    alertDialogBuilder.create().show();
                } else {
                    //保存DataURL Blob
                    handleDataUrl(url);
                }
            } else {
                //保存DataURL Blob
                handleDataUrl(url);
            }
        }
    }

    /**
     * Dispatches by prefix: "data:" goes to downloadDataUrl and "blob:" goes to blob. The length
     * check needs at least one character after the five-character prefix, so a bare "data:"
     * (length 5) is ignored, as is any other scheme.
     */
    private void handleDataUrl(String dataUrl) {
        int urlLength=dataUrl.length();
        if (urlLength > 5 && dataUrl.startsWith("data:")) {
            activity.downloadDataUrl(dataUrl);
        } else if (urlLength > 5 && dataUrl.startsWith("blob:")) {
            activity.blob(dataUrl);
        }
    }
}
