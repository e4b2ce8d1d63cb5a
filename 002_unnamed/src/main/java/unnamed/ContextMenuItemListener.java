/*
 * Runs the choice picked in the link long-press menu that LongClickListener builds; which is the
 * index into its six items. The options open the link in a new tab, copy it, share it, block the
 * link, block its host, or switch the page into free text selection. That last option injects
 * scripts, simulates a tap at the last touch point and leaves the rest to JavascriptRunnable2
 * after a delay.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.ClipboardManager;

import java.net.URL;

import mt.bzyapp.browser.MainActivity;

class ContextMenuItemListener implements DialogInterface.OnClickListener {
    private final LongClickListener      owner;
    private final String    url;
    /**
     * Parsed link for option 4; stays null when parsing fails, which skips blocking.
     */
    private URL             linkUrl;
    ContextMenuItemListener(LongClickListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }
    static LongClickListener getOwner(ContextMenuItemListener listener) {
        return listener.owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // New tabs are refused once the static tabCount reaches maxWebViews.
                if (MainActivity.tabCount >= owner.browserView.activity.maxWebViews) {
                    owner.browserView.activity.showTabsFullToast();
                } else {

                    // The new tab takes the next index after the existing labels, e.g. three
                    // labels give index 3; a null list gives 0.
                    if(owner.browserView.activity.labelList != null) {
                        owner.browserView.activity.currentLabel = owner.browserView.activity.labelList.size();

                    } else {
                        owner.browserView.activity.currentLabel = 0;
                    }
                    owner.browserView.activity.addWebView(owner.browserView.activity.currentLabel);
                    // The link loads into activity.webView as it stands after addWebView has run.
                    owner.browserView.activity.webView.loadUrl(url);
                    // getUrl can still be null right after loadUrl starts, so currentPageUrl
                    // changes only when a URL is reported.
                    if (owner.browserView.activity.webView.getUrl() != null) {
                        owner.browserView.activity.currentPageUrl = owner.browserView.activity.webView.getUrl();

                    }

                }
                break;
            case 1:
                // Links longer than 10000 characters are not copied; a toast is shown instead.
                if (url.length() > 10000) {
                    owner.browserView.activity.toastMessage = "超出限制";
                    owner.browserView.activity.showCustomToast();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) owner.browserView.activity.getSystemService(owner.browserView.activity.CLIPBOARD_SERVICE);
                    clipboard.setText(url);
                    owner.browserView.activity.toastMessage = "链接已复制";
                    owner.browserView.activity.showCustomToast();
                }
                break;
            case 2:
                owner.browserView.activity.shareText("分享链接", url);
                break;
            case 3:
                owner.browserView.activity.blockUrlWithToast(url);
                break;
            case 4:
                try {
                    linkUrl = new URL(url);
                } catch (Exception e) {

                }
                // A malformed URL leaves linkUrl null and nothing is blocked.
                if (linkUrl != null)
                    owner.browserView.activity.blockUrlWithToast(linkUrl.getHost());
                break;
            case 5:
                // selectionMode false stops LongClickListener from showing menus until
                // onPageStarted sets it back; waitingForResult marks that a selection result is
                // pending.
                owner.browserView.activity.selectionMode = false;
                owner.browserView.activity.waitingForResult = true;
                owner.browserView.activity.initLinkScripts();
                owner.browserView.activity.webView.evaluateJavascript(new StringBuffer().append(new StringBuffer().append("javascript:").append(owner.browserView.activity.disableLinksScriptA).toString()).append(owner.browserView.activity.disableLinksScriptB).toString(), null);
                // Defines bzysfxz in the page, which returns the current selection text or an
                // empty string.
                owner.browserView.activity.webView.evaluateJavascript("javascript:" + "function bzysfxz() {if(window.getSelection){return window.getSelection().toString();} else if(document.selection && document.selection.createRange) {return document.selection.createRange().text;}return'';}", null);
                owner.browserView.activity.setSimulateClick(owner.browserView.activity.webView, owner.browserView.activity.touchX, owner.browserView.activity.touchY);
                // JavascriptRunnable2 continues after 1500 ms, giving the scripts and simulated
                // tap time to take effect.
                new Handler().postDelayed(new JavascriptRunnable2(this), 1500);
                break;
        }
    }
}
