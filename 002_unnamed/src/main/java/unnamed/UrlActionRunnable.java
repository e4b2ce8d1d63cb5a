package unnamed;

import mt.bzyapp.browser.MainActivity;

public class UrlActionRunnable implements Runnable {
    private final MainActivity activity;
    private final String url;

    @Override
    public void run() {
        // The url is captured at construction and handed unchanged to downloadDataUrl when this runs.
        activity.downloadDataUrl(url);
    }

    public UrlActionRunnable(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
