package unnamed;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

/**
 * Saves the picked element's class as a "class=" mark rule for the current host, then runs the
 * host's rules so the element goes at once.
 */
public class ClassRemoveTask implements Runnable {
    private final MainActivity activity;
    private final String className;

    @Override
    public void run() {
        try {
            new SaveRuleRunnable(activity, new URL(activity.currentPageUrl).getHost(), "class=" + className).run();
        } catch (Exception ignored) {
        }
        activity.applyElementHidingRules();
    }

    public ClassRemoveTask(MainActivity activity, String className) {
        this.activity = activity;
        this.className = className;
    }
}
