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
    public void doSomething(SQLiteDatabase db) {
        // Deletes by the entry text as content1; the outcome is left in owner.lastResult.
        owner.lastResult = owner.ops.delete(db, "history", text);
    }
}
