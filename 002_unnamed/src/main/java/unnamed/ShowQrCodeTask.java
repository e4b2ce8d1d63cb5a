package unnamed;

import mt.bzyapp.browser.MainActivity;

/**
 * Opens the QR code dialog for the text a page passed to smqr.
 */
public class ShowQrCodeTask implements Runnable {
    private final MainActivity activity;
    private final String content;

    @Override
    public void run() {
        activity.showQrCodeDialog(content);
    }

    public ShowQrCodeTask(MainActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }
}
