package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: false leaves a tap on a site to the list, which expands or collapses it.
 */
public class BookmarkGroupClickListener implements ExpandableListView.OnGroupClickListener {

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return false;
    }

    public BookmarkGroupClickListener(MainActivity activity) {
    }
}
