/*
 * Resets all tabs when the dialog is confirmed. It zeroes the static tabCount and its label,
 * destroys every tab's WebView, empties the views and lists, and resets the tab stack. It then
 * opens one new tab at index 0 and loads homeUrl.
 */
package unnamed;

import android.content.DialogInterface;

import mt.bzyapp.browser.MainActivity;

public class ResetTabsDialogListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.tabCount = 0;
        activity.pageCountView.setText(String.valueOf(MainActivity.tabCount));
        for (int index = 0; index < activity.labelList.size(); index++) {
            // The WebViews are destroyed before labelList is cleared, because this loop reaches
            // them through that list.
            activity.labelList.get(index).getWebView().destroy();
        }
        activity.bottomBar.removeAllViews();
        activity.webContainer.removeAllViews();
        activity.labelList.clear();
        activity.tabViews.clear();
        activity.resetTabStack();
        activity.currentLabel = 0;
        activity.addWebView(activity.currentLabel);
        activity.webView.loadUrl(activity.homeUrl);
    }

    public ResetTabsDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
