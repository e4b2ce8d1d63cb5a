package unnamed;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

/**
 * Saves the picked element's id as an "id=" mark rule for the current host, then runs the
 * host's rules so the element goes at once.
 */
public class IdRemoveTask implements Runnable {
    private final MainActivity activity;
    private final String id;

    @Override
    public void run() {
        try {
            new SaveRuleRunnable(activity, new URL(activity.currentPageUrl).getHost(), "id=" + id).run();
        } catch (Exception ignored) {
        }
        activity.applyElementHidingRules();
    }

    public IdRemoveTask(MainActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }
}
