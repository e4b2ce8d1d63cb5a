package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

/**
 * When the keyboard's search action fires, passes the text from urlInput to loadOrSearch.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final MainActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The text comes from urlInput, not from v.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.loadOrSearch(this.activity.urlInput.getText().toString());
            // Both paths return false, so the action is never reported as handled and the system's
            // default handling still runs.
            return false;
        }
        return false;
    }

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }
}
