package unnamed;

import android.view.View;

import mt.bzyapp.browser.MainActivity;

/**
 * Closes all tabs from the tabs drawer.
 */
public class BookmarkPanelClick extends DebouncedClickListener {
    private final MainActivity activity;

    @Override
    public void onMultiClick(View view) {
        // closeLabel asks first unless a tab was closed singly before, and closes the tabs drawer.
        activity.closeLabel();
    }

    public BookmarkPanelClick(MainActivity activity, MainActivity host) {
        super(host);
        this.activity = activity;
    }
}
