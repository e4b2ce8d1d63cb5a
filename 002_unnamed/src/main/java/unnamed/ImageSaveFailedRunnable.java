/*
 * Shows a failure toast whose text depends on activity.inForeground: one message when it is true,
 * another when it is false.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ImageSaveFailedRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        if (activity.inForeground) {
            activity.toastMessage = "下载失败";
            activity.showToast();
        } else {
            activity.toastMessage = "图片保存失败";
            activity.showToast();
        }
    }

    public ImageSaveFailedRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
