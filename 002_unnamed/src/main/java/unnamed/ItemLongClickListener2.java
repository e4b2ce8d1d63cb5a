package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import mt.bzyapp.browser.MainActivity;

/**
 * Favourites/history dialog: a long press on a row keeps the row for BookmarkMenuListener and
 * opens its popup (the favourites menu or the history menu, by the list pressed).
 */
public class ItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    private final MainActivity activity;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        activity.favoriteSelected = parent == activity.favoriteListView;
        activity.selectedKey = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        activity.selectedName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        activity.selectedUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        activity.showBookmarkItemMenu(view);
        return true;
    }

    public ItemLongClickListener2(MainActivity activity) {
        this.activity = activity;
    }
}
