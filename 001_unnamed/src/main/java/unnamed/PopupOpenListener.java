package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the app the link asks for: an intent:// link only if an activity takes it, any other
 * scheme directly. The popup closes either way.
 */
class PopupOpenListener implements View.OnClickListener {
    private final MainWebViewClient webViewClient;
    private final Intent intent;
    private final PopupWindow popup;

    PopupOpenListener(MainWebViewClient webViewClient, Intent intent, PopupWindow popup) {
        this.webViewClient = webViewClient;
        this.intent = intent;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (webViewClient.intentHandled) {
            webViewClient.activity.startActivityIfNeeded(intent, -1);
        } else {
            webViewClient.activity.startActivity(intent);
        }
        popup.dismiss();
    }
}
