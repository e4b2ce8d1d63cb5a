package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class OpenIntentClickListener implements View.OnClickListener {
    private final BrowserWebViewClient owner;
    private final Intent intent;
    private final PopupWindow popup;

    OpenIntentClickListener(BrowserWebViewClient owner, Intent intent, PopupWindow popup) {
        this.owner = owner;
        this.intent = intent;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (owner.externalAppOpened) {
            // Request code -1 asks for no result.
            owner.browser.activity.startActivityIfNeeded(intent, -1);
        } else {
            owner.browser.activity.startActivity(intent);

        }
        popup.dismiss();
    }
}
