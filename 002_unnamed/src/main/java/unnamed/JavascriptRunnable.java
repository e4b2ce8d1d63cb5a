package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Runs the user script that injectScriptOnReady handed back through mtxjs, now decoded into decodedMessage.
 */
public class JavascriptRunnable implements Runnable {
    private final MainActivity activity;

    @Override
    public void run() {
        activity.webView.evaluateJavascript("javascript:" + activity.decodedMessage, null);
    }

    public JavascriptRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
