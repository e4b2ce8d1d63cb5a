package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Packs the web app the dialog describes: its fields go to the builder, package, version and build
 * are saved for the next webapk, and ApkPackTask builds and signs the APK off the UI thread.
 */
public class ApkPackClickListener extends DebouncedClickListener {

    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // While a pack runs, statusView already says so.
        if (!activity.isReady) {
            return;
        }
        activity.appName = activity.appNameInput.getText().toString();
        activity.packageName = activity.packageInput.getText().toString();
        activity.versionName = activity.pageInput.getText().toString();
        activity.versionCode = activity.buildInput.getText().toString();
        activity.urlScheme = activity.pathInput.getText().toString();
        activity.appDescription = activity.appDescriptionInput.getText().toString();
        activity.userAgent = activity.commentInput.getText().toString();
        // modifyConfiguration needs a valid package name and a build that parseInt reads.
        boolean valid = activity.isPkg(activity.packageName);
        try {
            Integer.parseInt(activity.versionCode);
        } catch (NumberFormatException e) {
            valid = false;
        }
        if (!valid) {
            activity.toastMessage = "格式不正确";
            activity.showCustomToast();
            return;
        }
        activity.prefs.edit().putString("webbm", activity.packageName).putString("webbw", activity.versionName).putString("webbk", activity.versionCode).commit();
        activity.isReady = false;
        activity.statusView.setText("正在打包");
        new Thread(new ApkPackTask(activity, activity.downloadUrlInput.getText().toString(), activity.extraInput.getText().toString(), activity.descInput.getText().toString())).start();
    }

    public ApkPackClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
