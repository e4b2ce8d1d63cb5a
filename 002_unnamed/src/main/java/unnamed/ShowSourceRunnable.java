/*
 * Shows page source in a styled view. Empty source only gives a toast. Otherwise the source is
 * placed between pre and code tags in a generated page loaded into activity.webView, followed by a
 * toast naming the view.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ShowSourceRunnable implements Runnable {
    private final MainActivity activity;
    private final String source;

    @Override
    public void run() {
        // The local copy shadows the field and refers to the same string; nothing in this method
        // reassigns the field.
        String source = this.source;
        if (source.length() < 1) {
            activity.toastMessage = "没有源码";
            activity.showToast();
        } else {
            // The page hands the source HTML-escaped (ViewSourceClick), so its markup shows as text
            // inside pre/code. The relative css/ and js/ links resolve against the
            // assetBase/mtrm base URL, and the highlighter runs on load.
            activity.webView.loadDataWithBaseURL(new StringBuffer().append(activity.assetBase).append("/mtrm").toString(),
                    new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("<meta charset=\"utf-8\"><style type=\"text/css\">*{margin:0;padding:0;}body{background-color:#f6f8fa;font-size:16px;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><title>网页源码</title><link rel=\"stylesheet\" href=\"css/shth.css\"><script src=\"js/shru.js\"></script><script>hljs.initHighlightingOnLoad();</script>")
                    .append("<style>pre{padding-top:8px;padding-bottom:8px;padding-left:8px;padding-right:8px;word-wrap:break-word;white-space:pre-line;word-wrap:break-word;margin:0px;}</style>")
                    .append("<pre><code>").toString()).append(source).toString()).append("</code></pre>").toString(), "text/html", "utf-8", new StringBuffer().append(activity.assetBase).append("/mtrm").toString());
            // The toast runs as soon as loadDataWithBaseURL returns, which can be before the page
            // has finished loading.
            activity.toastMessage = "网页源码";
            activity.showToast();
        }
    }

    public ShowSourceRunnable(MainActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }
}
