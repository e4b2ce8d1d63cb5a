/*
 * A long press on the forward button also steps the web view one page forward, as a tap does.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class ForwardButtonLongClick implements View.OnLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onLongClick(View view) {
        activity.webView.goForward();
        // Returning true consumes the press, so no click follows.
        return true;
    }

    public ForwardButtonLongClick(MainActivity activity) {
        this.activity = activity;
    }
}
