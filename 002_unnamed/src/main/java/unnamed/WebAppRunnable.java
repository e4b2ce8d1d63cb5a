package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the web-app packer with the name, URL and script a page passed to webapp.
 */
public class WebAppRunnable implements Runnable {
    private final MainActivity activity;
    private final String name;
    private final String url;
    private final String script;

    @Override
    public void run() {
        activity.webapk(name, url, script);
    }

    public WebAppRunnable(MainActivity activity, String name, String url, String script) {
        this.activity = activity;
        this.name = name;
        this.url = url;
        this.script = script;
    }
}
