package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite delete action and it implements the DbAction interface.
 *
 */
class FavoriteDeleteAction implements DbAction {

    private final BrowserDatabase owner;

    private final String url;

    FavoriteDeleteAction(BrowserDatabase owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The outcome is left in owner.lastResult instead of being returned.
        owner.lastResult = owner.ops.delete(db, "favorite", url);
    }
}
