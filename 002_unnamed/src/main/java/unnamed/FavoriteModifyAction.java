package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite modify action and it implements the DbAction interface.
 *
 */
class FavoriteModifyAction implements DbAction {

    private final BrowserDatabase owner;

    private final String recordId;
    private final String entryName;
    private final String entryUrl;

    FavoriteModifyAction(BrowserDatabase owner, String recordId, String entryName, String entryUrl) {
        this.owner = owner;
        this.recordId = recordId;
        this.entryName = entryName;
        this.entryUrl = entryUrl;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // recordId goes first, then entryName and entryUrl; the outcome is left in
        // owner.lastResult.
        owner.lastResult = owner.ops.modify(db, "favorite", recordId, entryName, entryUrl);

    }
}
