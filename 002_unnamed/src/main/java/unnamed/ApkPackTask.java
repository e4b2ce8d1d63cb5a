package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mt.bzyapp.browser.MainActivity;

/**
 * Builds the web app in apkBuildDir and signs it, off the UI thread. Besides the template it writes
 * res/raw/mturl (the site) and res/raw/mthtml (the script) and copies the chosen folder to assets.
 */
class ApkPackTask implements Runnable {
    private final MainActivity activity;
    private final String url;
    private final String script;
    private final String folder;

    @Override
    public void run() {
        // buildApk zips every entry of apkBuildDir, so an earlier pack's files and APKs go first.
        MainActivity.deleteFolderFile(new File(activity.apkBuildDir));
        activity.modifyConfiguration();
        try {
            writeRaw("mturl", url);
            writeRaw("mthtml", script);
            if (folder.length() > 0) {
                MainActivity.copyDirectory(new File(folder), new File(activity.apkBuildDir, "assets"));
            }
            activity.buildApk();
            activity.signApk(activity.apkPath);
        } catch (IOException ignored) {
        }
        // The name signApk writes to.
        activity.runOnUiThread(new ApkPackFinishRunnable(activity, activity.apkBuildDir + "/" + activity.appName + activity.versionName + ".apk"));
    }

    // One line of standard Base64 (NO_WRAP): the packaged app decodes each line of its raw files.
    private void writeRaw(String name, String text) throws IOException {
        File file = new File(activity.apkBuildDir + "/res/raw", name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(MainActivity.encode(text, 0).getBytes());
        out.close();
    }

    ApkPackTask(MainActivity activity, String url, String script, String folder) {
        this.activity = activity;
        this.url = url;
        this.script = script;
        this.folder = folder;
    }
}
