/*
 * Builds an image-viewer page from a "·"-separated list of image addresses and loads it into the
 * webView. If the list yields no entries, it shows the "没有图片" toast instead.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mt.bzyapp.browser.MainActivity;

public class ShowImagesRunnable implements Runnable {
        private final MainActivity activity;
        private final String imageList;

        @Override
        public void run() {
            StringBuffer buffer = new StringBuffer();
            // The pattern matches maximal runs without "·", so empty pieces from leading, trailing
            // or doubled separators are skipped. For example, "a.png··b.jpg" yields two tags and
            // "·" yields none.
            Matcher matcher = Pattern.compile("[^·]+").matcher(imageList);

            while (matcher.find()) {
                // htmlEncode escapes quotes and angle brackets, so an address cannot end the src
                // attribute early.
                buffer.append("\n<img src=\"" + TextUtils.htmlEncode(matcher.group()) + "\">");
            }

            if (buffer.length() < 1) {
                activity.toastMessage = "没有图片";
                activity.showCustomToast();
                return;
            }
            // assetBase + "/mtkt" serves as both the base URL and the history URL, so relative
            // image paths resolve against it.
            activity.webView.loadDataWithBaseURL((new StringBuffer()).append(activity.assetBase).append("/mtkt").toString(), "<html><head><meta charset=\"utf-8\"><style type=\"text/css\">body{font-size:16px;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=1\"><title>看图模式</title><style type=\"text/css\">*{padding: 0; margin: 0} img{display: block; margin: auto; text-align: center; max-width: 100%;}</style></head><body>" + buffer.toString(), "text/html", "utf-8", (new StringBuffer()).append(activity.assetBase).append("/mtkt").toString());
            activity.toastMessage = "看图模式";
            activity.showCustomToast();
        }
        // 构造函数
    public ShowImagesRunnable(MainActivity activity, String imageList) {
            this.activity = activity;
            this.imageList = imageList;
        }
    }
