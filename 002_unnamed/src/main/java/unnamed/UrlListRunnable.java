/*
 * Hands non-empty URL text to UrlListAddRunnable on a new thread, so block-list additions run off
 * the caller's thread; empty text starts nothing.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class UrlListRunnable implements Runnable {
    final MainActivity activity;
    private final String url;

    public UrlListRunnable(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        if (this.url.length() > 0) {
            new Thread(new UrlListAddRunnable(this, this.url)).start();
        }
    }
}
