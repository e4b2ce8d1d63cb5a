package unnamed;

import android.widget.ExpandableListView;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: expanding a site needs nothing beyond the list's own handling.
 */
public class BookmarkGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    @Override
    public void onGroupExpand(int groupPosition) {
    }

    public BookmarkGroupExpandListener(MainActivity activity) {
    }
}
