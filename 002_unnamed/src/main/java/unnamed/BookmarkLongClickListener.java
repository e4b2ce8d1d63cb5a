/*
 * Turns the flat row of a long press into a group and child, then calls delete or deleteAll on the
 * activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import mt.bzyapp.browser.MainActivity;

/**
 * Mark-rule manager: a long press deletes the pressed rule, or on a site the site with all its
 * rules.
 */
public class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts visible rows across expanded groups and is packed with its type, group
        // and child; with group 0 expanded to two rules, row 2 is child 1 of group 0.
        long packed = ((ExpandableListView) parent).getExpandableListPosition(position);
        int group = ExpandableListView.getPackedPositionGroup(packed);
        if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            activity.delete(group, ExpandableListView.getPackedPositionChild(packed));
        } else {
            activity.deleteAll(group);
        }
        // True consumes the press so no item click follows it.
        return true;
    }

    public BookmarkLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
