package unnamed;

import mt.webapp.MainActivity;

/**
 * Runs activity.downloadDataUrl(dataUrl) on whichever thread or handler executes this task.
 */
public class LoadDataUrlTask implements Runnable {
    private final MainActivity activity;
    private final String dataUrl;

    @Override
    public void run() {
        activity.downloadDataUrl(dataUrl);
    }

    public LoadDataUrlTask(MainActivity activity, String dataUrl) {
        this.activity = activity;
        this.dataUrl = dataUrl;
    }
}
