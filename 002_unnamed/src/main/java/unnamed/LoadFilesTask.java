package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the script editor filled with the name, hosts and code a page passed to mtjs. It is saved
 * as a new script, as after createNewScript, over the script manager (showScriptManager), whose list the save checks.
 */
public class LoadFilesTask implements Runnable {
    private final MainActivity activity;
    private final String name;
    private final String hosts;
    private final String code;

    @Override
    public void run() {
        activity.showScriptManager();
        activity.currentScript = null;
        activity.scriptName = name;
        activity.scriptParam = hosts;
        activity.defaultSearchUrl = code;
        activity.autoRun = true;
        activity.scriptMode = 2;
        activity.useDefaults = true;
        activity.keepHistory = true;
        activity.autoFocus = true;
        activity.showScriptEditor();
    }

    public LoadFilesTask(MainActivity activity, String name, String hosts, String code) {
        this.activity = activity;
        this.name = name;
        this.hosts = hosts;
        this.code = code;
    }
}
