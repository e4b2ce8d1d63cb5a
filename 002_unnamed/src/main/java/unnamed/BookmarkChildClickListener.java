package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: a tap on a rule does nothing; rules are deleted by a long press.
 */
public class BookmarkChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        return false;
    }

    public BookmarkChildClickListener(MainActivity activity) {
    }
}
