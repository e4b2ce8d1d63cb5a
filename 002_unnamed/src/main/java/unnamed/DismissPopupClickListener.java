/*
 * Handles the dismiss button on the open-in-app popup by closing it without opening, blocking or
 * copying anything.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
    private final BrowserWebViewClient owner;
    private final PopupWindow popup;

    DismissPopupClickListener(BrowserWebViewClient owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
