package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

public class ShowResourcesRunnable implements Runnable {
    private final MainActivity activity;
    private final String text;

    @Override
    public void run() {
        Matcher matcher = Pattern.compile("[^·]+").matcher(text);
        while (matcher.find()) {
            String link = TextUtils.htmlEncode(matcher.group());
            // The scheme test uses the raw match, while the duplicate check uses the encoded form,
            // because that is what the buffer holds.
            if (!matcher.group().startsWith("http://") && !matcher.group().startsWith("https://") || activity.htmlBuffer.toString().contains(link)) {
                continue;
            }
            activity.htmlBuffer.append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("\n<form style=\"margin:0 0 10px\">").append("<a href=\"").toString()).append(link).toString()).append("\">").toString()).append(link).toString()).append("</a>").toString()).append("</form>").toString());
        }
        if (activity.htmlBuffer.length() < 1) {
            if (!activity.currentPageUrl.startsWith("http://") && !activity.currentPageUrl.startsWith("https://")) {
                showNoResource();
            } else {
                boolean firstVisit = activity.prefs.getBoolean("firhq", true);
                if (firstVisit) {
                    activity.prefs.edit().putBoolean("firhq", false).commit();
                    activity.toastMessage = "当前页面没有资源\n播放时更容易获取";
                    activity.showToast();
                } else {
                    showNoResource();
                }
            }
        } else {
            activity.webView.loadDataWithBaseURL(new StringBuffer().append(activity.assetBase).append("/mtzr").toString(),
                    new StringBuffer().append("<meta charset=\"utf-8\"><style type=\"text/css\">*{margin:0;padding:0;}body{padding-top:8px;padding-bottom:8px;padding-left:8px;padding-right:8px;font-size:16px;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><title>资源链接</title>")
                    .append("<style>a{padding-left:8px;padding-right:8px;word-wrap:break-word;white-space:pre-line;}</style>")
                    .append(activity.htmlBuffer).toString(), "text/html", "utf-8", new StringBuffer().append(activity.assetBase).append("/mtzr").toString());
            activity.toastMessage = "资源链接";
            activity.showToast();
        }
    }

    private void showNoResource() {
        activity.toastMessage = "没有资源";
        activity.showToast();
    }

    public ShowResourcesRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
