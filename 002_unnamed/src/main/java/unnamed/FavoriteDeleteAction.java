package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite delete action and it implements the DbAction interface.
 *
 */
class FavoriteDeleteAction implements DbAction {

    private final BrowserDatabase owner;

    private final String recordId;

    FavoriteDeleteAction(BrowserDatabase owner, String recordId) {
        this.owner = owner;
        this.recordId = recordId;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The outcome is left in owner.lastResult instead of being returned.
        owner.lastResult = owner.ops.delete(db, "favorite", recordId);
    }
}
