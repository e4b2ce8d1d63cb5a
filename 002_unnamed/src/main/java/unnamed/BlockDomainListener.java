/*
 * Handles the block button on the open-in-app popup: it adds the prompting page's host to the
 * activity's prompt block list, shows a toast and closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class BlockDomainListener implements View.OnClickListener {
    private final BrowserWebViewClient owner;
    private final PopupWindow popup;

    BlockDomainListener(BrowserWebViewClient owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The check keeps a host from being added twice; pageUrl was set by launchExternalIntent
        // before this popup was built.
        if (!owner.browser.activity.isAppPromptBlocked(owner.pageUrl.getHost())) {
            owner.browser.activity.addAppPromptHost(owner.pageUrl.getHost());

        }
        owner.browser.activity.toastMessage = "屏蔽成功";
        owner.browser.activity.showCustomToast();
        popup.dismiss();
    }
}
