package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history delete action and it implements the DbAction interface.
 *
 */
class HistoryDeleteAction implements DbAction {

    private final BrowserDatabase owner;

    private final String recordId;

    HistoryDeleteAction(BrowserDatabase owner, String recordId) {
        this.owner = owner;
        this.recordId = recordId;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Deletes the row whose _id is recordId; the outcome is left in
        // owner.lastResult.
        owner.lastResult = owner.ops.delete(db, "history", recordId);
    }
}
