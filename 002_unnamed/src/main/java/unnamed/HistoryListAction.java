package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history list action and it implements the DbAction interface.
 *
 */
class HistoryListAction implements DbAction {

    private final BrowserDatabase owner;

    HistoryListAction(BrowserDatabase owner) {
        this.owner = owner;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The cursor is handed over open through owner.lastCursor; its reader must close it.
        owner.lastCursor = owner.ops.getAll(db, "history");
    }
}
