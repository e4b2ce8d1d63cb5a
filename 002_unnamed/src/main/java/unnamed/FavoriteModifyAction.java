package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This class represents favorite modify action and it implements the DbAction interface.
 *
 */
class FavoriteModifyAction implements DbAction {

    private final BrowserDatabase owner;

    private final String url;
    private final String title;
    private final String remark;

    FavoriteModifyAction(BrowserDatabase owner, String url, String title, String remark) {
        this.owner = owner;
        this.url = url;
        this.title = title;
        this.remark = remark;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // url goes first as content1, then title and remark; the outcome is left in
        // owner.lastResult.
        owner.lastResult = owner.ops.modify(db, "favorite", url, title, remark);

    }
}
