package unnamed;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

/**
 * Saves the picked element's src as a "src=" mark rule for the current host, then runs the
 * host's rules so the element goes at once.
 */
public class SrcRemoveTask implements Runnable {
    private final MainActivity activity;
    private final String src;

    @Override
    public void run() {
        try {
            new SaveRuleRunnable(activity, new URL(activity.currentPageUrl).getHost(), "src=" + src).run();
        } catch (Exception ignored) {
        }
        activity.applyElementHidingRules();
    }

    public SrcRemoveTask(MainActivity activity, String src) {
        this.activity = activity;
        this.src = src;
    }
}
