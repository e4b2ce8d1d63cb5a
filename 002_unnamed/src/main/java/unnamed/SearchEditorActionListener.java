package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import mt.bzyapp.browser.MainActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final MainActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId 3 is EditorInfo.IME_ACTION_SEARCH. The text comes from urlInput, not from v.
        if (actionId == 3) {
            this.activity.loadOrSearch(this.activity.urlInput.getText().toString());
            // Both paths return false, so default editor handling still runs.
            return false;
        }
        return false;
    }

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }
}
