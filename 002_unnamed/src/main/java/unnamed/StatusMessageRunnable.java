package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Shows a toast for a non-empty message.
 */
public class StatusMessageRunnable implements Runnable {
    private final MainActivity activity;
    private final String message;

    public StatusMessageRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // An empty message shows nothing. toastMessage is set before showCustomToast, as elsewhere.
        if (message.length() > 0) {
            activity.toastMessage = message;
            activity.showCustomToast();
        }
    }
}
