package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history delete action and it implements the DbAction interface.
 *
 */
class HistoryDeleteAction implements DbAction {

    private final BrowserDatabase owner;

    private final String text;

    HistoryDeleteAction(BrowserDatabase owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Deletes the row whose _id is content1 (callers pass the row id); the outcome is left in
        // owner.lastResult.
        owner.lastResult = owner.ops.delete(db, "history", text);
    }
}
