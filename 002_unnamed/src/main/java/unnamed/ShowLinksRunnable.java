/*
 * Collects the absolute links quoted in a page's HTML and shows them as a list page based at
 * assetBase/mtwy. Each match is HTML-encoded and appended to activity.textBuffer as an anchor,
 * unless the buffer already holds it. textBuffer is not cleared here, so links from an earlier run
 * stay unless it is emptied first.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

public class ShowLinksRunnable implements Runnable {
    private final MainActivity activity;
    private final String html;

    @Override
    public void run() {
        String normalized = html.replace("\\/", "/");
        Matcher matcher = Pattern.compile("(\"http://|\"https://)([^>].*?)\"").matcher(normalized);
        while (matcher.find()) {
            // Quotes are stripped before HTML-escaping, so & becomes &amp; in both the href and
            // the link text.
            String link = TextUtils.htmlEncode(matcher.group().replace("\"", ""));
            if (!activity.textBuffer.toString().contains(link)) {
                activity.textBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(link).toString()).append("\">").toString()).append(link).toString()).append("</a>").toString()).append("</form>").toString());
            }
        }
        if (activity.textBuffer.length() < 1) {
            activity.toastMessage = "没有链接";
            activity.showToast();
        } else {
            activity.webView.loadDataWithBaseURL(new StringBuffer().append(activity.assetBase).append("/mtwy").toString(),
                    new StringBuffer().append("<meta charset=\"utf-8\"><style type=\"text/css\">*{margin:0;padding:0;}body{padding-top:8px;padding-bottom:8px;padding-left:8px;padding-right:8px;font-size:16px;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><title>网页链接</title>")
                    .append("<style>a{word-wrap:break-word;white-space:pre-line;}</style>")
                    .append(activity.textBuffer).toString(), "text/html", "utf-8", new StringBuffer().append(activity.assetBase).append("/mtwy").toString());
            activity.toastMessage = "网页链接";
            activity.showToast();
        }
    }

    public ShowLinksRunnable(MainActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }
}
