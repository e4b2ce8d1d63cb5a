/*
 * Runs a command string on the webView, but only while currentPageUrl is the home or settings URL.
 * http, https and file URLs are loaded, and any other text is evaluated as JavaScript.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class LoadUrlRunnable implements Runnable {
        private final MainActivity activity;
        private final String script;
        private final String historyRecord;

        @Override
        public void run() {
            if (activity.currentPageUrl.equals(activity.homeUrl) || activity.currentPageUrl.equals(activity.settingsUrl)) {
                int scriptLength = script.length();
                if (scriptLength > 7 && script.startsWith("http://") || scriptLength > 8 && script.startsWith("https://") || scriptLength > 7 && script.startsWith("file://")) {
                    activity.webView.loadUrl(script);
                    // The record is added to fileBrowser only when recordHistory is on and the
                    // record is non-empty.
                    if (activity.recordHistory && historyRecord.length() > 0) {
                        activity.fileBrowser.addRecords(historyRecord);
                    }
                } else {
                    activity.webView.evaluateJavascript((new StringBuffer()).append("javascript:").append(script).toString(), null);
                }
            }
        }
        // 构造函数
    public LoadUrlRunnable(MainActivity activity, String script, String historyRecord) {
            this.activity = activity;
            this.script = script;
            this.historyRecord = historyRecord;
        }
    }
