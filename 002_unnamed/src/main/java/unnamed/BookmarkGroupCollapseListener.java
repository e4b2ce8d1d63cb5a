package unnamed;

import android.widget.ExpandableListView;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: collapsing a site needs nothing beyond the list's own handling.
 */
public class BookmarkGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    public BookmarkGroupCollapseListener(MainActivity activity) {
    }
}
