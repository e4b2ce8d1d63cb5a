package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents history add action and it implements the DbAction interface.
 *
 */
class HistoryAddAction implements DbAction {

    private final BrowserDatabase owner;

    private final String text;
    private final String format;
    private final long timestamp;

    HistoryAddAction(BrowserDatabase owner, String text, String format, long timestamp) {
        this.owner = owner;
        this.text = text;
        this.format = format;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Unlike favorites there is no duplicate check, and the given timestamp is stored instead
        // of -1.
        owner.lastResult = owner.ops.add(db, "history", text, format, timestamp);
    }
}
