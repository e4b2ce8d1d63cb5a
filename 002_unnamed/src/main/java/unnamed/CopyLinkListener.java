/*
 * Handles the copy button on the open-in-app popup: copies the requested address unless it exceeds
 * 10000 characters, shows a toast either way and then closes the popup.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

class CopyLinkListener implements View.OnClickListener {
    private final BrowserWebViewClient owner;
    private final String url;
    private final PopupWindow popup;

    CopyLinkListener(BrowserWebViewClient owner, String url, PopupWindow popup) {
        this.owner = owner;
        this.url = url;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Same 10000-character limit as the copy option in ContextMenuItemListener.
        if (url.length() > 10000) {
            owner.browser.activity.toastMessage = "超出限制";
            owner.browser.activity.showCustomToast();
        } else {
            ClipboardManager clipboard = (ClipboardManager) owner.browser.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(url);
            owner.browser.activity.toastMessage = "复制成功";
            owner.browser.activity.showCustomToast();

        }
        popup.dismiss();
    }
}
