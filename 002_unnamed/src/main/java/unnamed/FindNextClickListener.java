/*
 * Moves the WebView's find-in-page highlight forward to the next match on each click.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class FindNextClickListener implements View.OnClickListener {

    private final MainActivity activity;

    @Override
    public void onClick(View v) {
        // true searches forward; the new position is reported to the FindListener set on webView.
        this.activity.webView.findNext(true);
    }

    public FindNextClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
