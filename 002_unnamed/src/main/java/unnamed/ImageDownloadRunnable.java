/*
 * Prepares an image download. file_ext becomes .gif only when url ends in lower-case .gif and .png
 * otherwise, so a .jpg or .GIF url also gets .png. It then sets file_category and starts the
 * download.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ImageDownloadRunnable implements Runnable {
    private final MainActivity activity;
    private final String url;

    @Override
    public void run() {
        if (url.endsWith(".gif")) {
            activity.file_ext = ".gif";
        } else {
            activity.file_ext = ".png";
        }
        activity.file_category = "图片";
        // url only picks the extension. The download itself always uses pendingDownloadUrl.
        activity.download(activity.pendingDownloadUrl);
    }

    public ImageDownloadRunnable(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
