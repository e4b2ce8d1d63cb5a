/*
 * Runs a fresh asynchronous find-in-page on webView after every edit of the search text.
 * FindResultListener writes the counts into the status view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import mt.bzyapp.browser.MainActivity;

public class FindTextWatcher implements TextWatcher {

    /**
     * Package-visible so FindResultListener can reach statusView2 through this watcher.
     */
    final MainActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.webView.findAllAsync(s.toString());
        // A new FindResultListener replaces the previous one on every change.
        this.activity.webView.setFindListener(new FindResultListener(this));
    }

    public FindTextWatcher(MainActivity activity) {
        this.activity = activity;
    }
}
