/*
 * Turns page text into a reading view or a read-aloud session. Runs of newlines collapse to one
 * and the result is trimmed; empty text only gives a toast. When htmlEscape is true, the text is
 * shown in a styled page based at assetBase/mtrd. Otherwise it is stored in readAloudText and
 * text-to-speech is started.
 */
package unnamed;

import mt.bzyapp.browser.MainActivity;

public class ReadModeRunnable implements Runnable {
    private final MainActivity activity;
    private final String text;

    @Override
    public void run() {
        // For example, "a\n\n\nb\n" becomes "a\nb\n" after the replace, and trim then drops the
        // trailing newline, giving "a\nb".
        String trimmed = text.replaceAll("\n+", "\n").trim();
        if (trimmed.length() < 1) {
            activity.toastMessage = "没有文本";
            activity.showToast();
        } else if (activity.htmlEscape) {
            // trimmed is inserted as is between pre tags; white-space:pre-line keeps its line
            // breaks while letting long lines wrap.
            activity.webView.loadDataWithBaseURL(new StringBuffer().append(activity.assetBase).append("/mtrd").toString(),
                    new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("<meta charset=\"utf-8\"><style type=\"text/css\">*{margin:0;padding:0;}body{background-color:#cce8cf;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><title>阅读模式</title>")
                    .append("<style>pre{padding-top:8px;padding-bottom:8px;padding-left:8px;padding-right:8px;border:none;color:#222;font-size:16px;word-wrap:break-word;white-space:pre-line;width:word-wrap:break-word;margin:0px;}</style>")
                    .append("<pre>").toString()).append(trimmed).toString()).append("</pre>").toString(), "text/html", "utf-8", new StringBuffer().append(activity.assetBase).append("/mtrd").toString());
            activity.toastMessage = "阅读模式";
            activity.showToast();
        } else {
            activity.speakEnabled = true;
            activity.readAloudText = trimmed;
            activity.initTextToSpeech();
        }
    }

    public ReadModeRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
