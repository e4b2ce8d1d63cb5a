/*
 * A debounced tap on the forward button moves the web view one page ahead in its history.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ForwardButtonClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        activity.webView.goForward();
    }

    /**
     * host goes to the debounce base class, and activity supplies the web view.
     */
    public ForwardButtonClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
