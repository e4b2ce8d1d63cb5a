package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history clear action and it implements the DbAction interface.
 *
 */
class HistoryClearAction implements DbAction {

    private final BrowserDatabase owner;

    HistoryClearAction(BrowserDatabase owner) {
        this.owner = owner;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Removes every history row; the outcome is left in owner.lastResult for the caller.
        owner.lastResult = owner.ops.deleteAll(db, "history");
    }
}
