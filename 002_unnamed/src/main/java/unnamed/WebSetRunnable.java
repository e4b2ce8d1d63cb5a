package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Stores the eight presets that webapk puts into the packer dialog and clearApkPresets clears, in clearApkPresets's
 * order.
 */
public class WebSetRunnable implements Runnable {
    private final MainActivity activity;
    private final String homeUrl;
    private final String backText;
    private final String forwardText;
    private final String codeText;
    private final String pathText;
    private final String descText;
    private final String menuText;
    private final String historyText;

    @Override
    public void run() {
        activity.homeUrl = homeUrl;
        activity.backText = backText;
        activity.forwardText = forwardText;
        activity.codeText = codeText;
        activity.pathText = pathText;
        activity.descText = descText;
        activity.menuText = menuText;
        activity.historyText = historyText;
    }

    public WebSetRunnable(MainActivity activity, String homeUrl, String backText, String forwardText, String codeText, String pathText, String descText, String menuText, String historyText) {
        this.activity = activity;
        this.homeUrl = homeUrl;
        this.backText = backText;
        this.forwardText = forwardText;
        this.codeText = codeText;
        this.pathText = pathText;
        this.descText = descText;
        this.menuText = menuText;
        this.historyText = historyText;
    }
}
