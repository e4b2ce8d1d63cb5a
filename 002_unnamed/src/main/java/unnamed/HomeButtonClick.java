/*
 * A debounced tap on the home button loads the activity's homeUrl into the current web view.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class HomeButtonClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        activity.webView.loadUrl(activity.homeUrl);
    }

    /**
     * host goes to the debounce base class, and activity supplies the web view and the URL.
     */
    public HomeButtonClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
