/*
 * Queues a download of activity.pendingDownloadUrl with the system DownloadManager, titled with
 * fileName, and reports the start or the failure with a toast. Any exception while building or
 * enqueuing the request is caught and shown as a failure toast instead of ending the run. This
 * includes a URL scheme that DownloadManager.Request rejects.
 */
package unnamed;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import mt.bzyapp.browser.MainActivity;

public class DownloadRunnable implements Runnable {
    private final MainActivity activity;
    private final String fileName;

    @Override
    public void run() {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(activity.pendingDownloadUrl));
            // The notification stays after the download finishes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.allowScanningByMediaScanner();
            request.setTitle(fileName);
            // Only names ending in exactly .apk or .APK get the package MIME type, so a name like
            // a.Apk gets no explicit type.
            if (fileName.endsWith(".apk") || fileName.endsWith(".APK")) {
                request.setMimeType("application/vnd.android.package-archive");
            }
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(true);
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverMetered(true);
            // The file lands in the public Download/MTLLQ/ folder under fileName.
            // Android 10 and later take only a standard directory type, so MTLLQ is in the sub-path.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, new StringBuffer().append("MTLLQ/").append(fileName).toString());
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService("download");
            // enqueue returns the id of the queued download, and that id is stored in lastTapTime.
            activity.lastTapTime = downloadManager.enqueue(request);
            activity.toastMessage = "开始下载";
            activity.showToast();
        } catch (Exception e) {
            activity.toastMessage = "下载失败";
            activity.showToast();
        }
    }

    public DownloadRunnable(MainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }
}
