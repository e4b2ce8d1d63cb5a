/*
 * Records a history entry as a DbAction, storing the name, url and given timestamp in the history
 * table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history add action and it implements the DbAction interface.
 *
 */
class HistoryAddAction implements DbAction {

    private final BrowserDatabase owner;

    private final String entryName;
    private final String entryUrl;
    private final long timestamp;

    HistoryAddAction(BrowserDatabase owner, String entryName, String entryUrl, long timestamp) {
        this.owner = owner;
        this.entryName = entryName;
        this.entryUrl = entryUrl;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Unlike the favorite add, no duplicate check is made here, so the same url can be
        // recorded again; the outcome goes to owner.lastResult.
        owner.lastResult = owner.ops.add(db, "history", entryName, entryUrl, timestamp);
    }
}
