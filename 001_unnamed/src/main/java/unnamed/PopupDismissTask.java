/*
 * Dismisses the given popup when run. As a Runnable, it can be posted to a handler to close the
 * popup later.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissTask implements Runnable {
    private final MainWebViewClient webViewClient;
    private final PopupWindow popup;

    PopupDismissTask(MainWebViewClient webViewClient, PopupWindow popup) {
        this.webViewClient = webViewClient;
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
