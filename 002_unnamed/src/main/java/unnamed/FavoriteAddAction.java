/*
 * Adds a favorite as a DbAction, skipping any url already present in the favorite table, and
 * leaves the outcome in the owner's lastResult.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite add action and it implements the DbAction interface.
 *
 */
class FavoriteAddAction implements DbAction {

    private final BrowserDatabase owner;

    private final String url;
    private final String title;

    FavoriteAddAction(BrowserDatabase owner, String url, String title) {
        this.owner = owner;
        this.url = url;
        this.title = title;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        if (!owner.ops.containsUrl(db, "favorite", url)) {
            // Favorites are stored with time -1 rather than a real timestamp.
            owner.lastResult = owner.ops.add(db, "favorite", title, url, -1);
        } else {
            owner.lastResult = false;
        }

    }
}
