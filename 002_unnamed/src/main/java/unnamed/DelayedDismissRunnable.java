/*
 * Closes the open-in-app popup when the 5000 ms timer posted by launchExternalIntent fires.
 */
package unnamed;

import android.widget.PopupWindow;

class DelayedDismissRunnable implements Runnable {
    private final BrowserWebViewClient owner;
    private final PopupWindow popup;

    DelayedDismissRunnable(BrowserWebViewClient owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
