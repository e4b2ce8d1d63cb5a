/*
 * Opens the new-mark dialog through showNewRuleDialog on each click that DebouncedClickListener
 * lets through; host goes to that base class.
 */
package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: the button opens the new-mark dialog.
 */
public class BookmarkCloseClickListener extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        activity.showNewRuleDialog();
    }

    public BookmarkCloseClickListener(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
