/*
 * Pull-to-refresh handler that reloads activity.webView; MainWebChromeClient stops the spinner
 * when progress reaches 100.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import mt.webapp.MainActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MainActivity activity;

    @Override
    public void onRefresh() {
        activity.webView.reload();
    }

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }
}
