/*
 * Closes the given popup when the view it is attached to is clicked, without starting any
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener {
    private final MainWebViewClient webViewClient;
    private final PopupWindow popup;

    PopupCloseListener(MainWebViewClient webViewClient, PopupWindow popup) {
        this.webViewClient = webViewClient;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
