/*
 * Loads an HTML string into activity.webView, using baseUrl as both the base URL and the history
 * URL, so relative links in html resolve against it. When clearHistory is true, it first calls
 * addWebView with a new index: labelList.size(), which is 3 when three labels exist, or 0 when
 * labelList is null.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class LoadHtmlRunnable implements Runnable {
    private final MainActivity activity;
    private final boolean clearHistory;
    private final String baseUrl;
    private final String html;

    @Override
    public void run() {
        if (clearHistory) {
            if (activity.labelList != null) {
                activity.currentLabel = activity.labelList.size();
            } else {
                activity.currentLabel = 0;
            }
            activity.addWebView(activity.currentLabel);
        }
        activity.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", baseUrl);
    }

    public LoadHtmlRunnable(MainActivity activity, boolean clearHistory, String baseUrl, String html) {
        this.activity = activity;
        this.clearHistory = clearHistory;
        this.baseUrl = baseUrl;
        this.html = html;
    }
}
