package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite list action and it implements the DbAction interface.
 *
 */
class FavoriteListAction implements DbAction {

    private final BrowserDatabase owner;

    FavoriteListAction(BrowserDatabase owner) {
        this.owner = owner;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The cursor is handed over open through owner.lastCursor; its reader must close it.
        owner.lastCursor = owner.ops.getAll(db, "favorite");
    }
}
