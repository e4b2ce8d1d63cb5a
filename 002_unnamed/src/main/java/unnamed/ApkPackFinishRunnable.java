package unnamed;

import java.io.File;

import mt.bzyapp.browser.MainActivity;

/**
 * Back on the UI thread after ApkPackTask: the signed APK becomes currentPath and the status
 * shows the result.
 */
class ApkPackFinishRunnable implements Runnable {
    private final MainActivity activity;
    private final String signedPath;

    @Override
    public void run() {
        activity.isReady = true;
        if (new File(signedPath).exists()) {
            activity.currentPath = signedPath;
            activity.packStatusText = "打包成功";
            activity.statusView.setText(activity.packStatusText);
        } else {
            activity.statusView.setText("打包失败");
        }
    }

    ApkPackFinishRunnable(MainActivity activity, String signedPath) {
        this.activity = activity;
        this.signedPath = signedPath;
    }
}
