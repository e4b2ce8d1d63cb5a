/*
 * Moves the WebView's find-in-page highlight back to the previous match on each click.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

public class FindPreviousClickListener implements View.OnClickListener {

    private final MainActivity activity;

    @Override
    public void onClick(View v) {
        // false searches backward; the new position is reported to the FindListener set on
        // webView.
        this.activity.webView.findNext(false);
    }

    public FindPreviousClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
