/*
 * Holds eight preset strings captured at construction and, when run, copies each into the
 * MainActivity field of the same name. Nothing is checked, so null or empty values are stored as
 * given and replace whatever the activity held.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Stores the eight presets that webapk puts into the packer dialog and clearApkPresets clears, in clearApkPresets's
 * order.
 */
public class WebSetRunnable implements Runnable {
    private final MainActivity activity;
    private final String presetIconPath;
    private final String presetPackage;
    private final String presetVersionName;
    private final String presetVersionCode;
    private final String presetUrlScheme;
    private final String presetDescription;
    private final String presetFolder;
    private final String presetUserAgent;

    /**
     * Each run overwrites all eight fields, so no preset from an earlier run survives a later one,
     * even where the new value is null.
     */
    @Override
    public void run() {
        activity.presetIconPath = presetIconPath;
        activity.presetPackage = presetPackage;
        activity.presetVersionName = presetVersionName;
        activity.presetVersionCode = presetVersionCode;
        activity.presetUrlScheme = presetUrlScheme;
        activity.presetDescription = presetDescription;
        activity.presetFolder = presetFolder;
        activity.presetUserAgent = presetUserAgent;
    }

    /**
     * All eight parameters are Strings, so passing them out of order still compiles and silently
     * stores values in the wrong fields.
     */
    public WebSetRunnable(MainActivity activity, String presetIconPath, String presetPackage, String presetVersionName, String presetVersionCode, String presetUrlScheme, String presetDescription, String presetFolder, String presetUserAgent) {
        this.activity = activity;
        this.presetIconPath = presetIconPath;
        this.presetPackage = presetPackage;
        this.presetVersionName = presetVersionName;
        this.presetVersionCode = presetVersionCode;
        this.presetUrlScheme = presetUrlScheme;
        this.presetDescription = presetDescription;
        this.presetFolder = presetFolder;
        this.presetUserAgent = presetUserAgent;
    }
}
