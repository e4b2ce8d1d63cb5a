package unnamed;

import android.content.Context;
import android.database.Cursor;

/**
 * Favorites and history of the browser. Each call runs one DbAction through ops; the action
 * leaves its outcome in lastResult or lastCursor, which the call then returns.
 */
public class BrowserDatabase {

    DatabaseOps ops;
    boolean lastResult;
    Cursor lastCursor;

    public BrowserDatabase(Context context) {
        ops = BrowserDbHelper.of(context);
    }

    public boolean addFavorite(String name, String url) {
        ops.transactionAround(true, new FavoriteAddAction(this, url, name));
        return lastResult;
    }

    /**
     * Rows with the columns _id, name, url and date, oldest first. The cursor is left open.
     */
    public Cursor getAllFavorites() {
        ops.transactionAround(false, new FavoriteListAction(this));
        return lastCursor;
    }

    public boolean deleteFavorite(String id) {
        ops.transactionAround(true, new FavoriteDeleteAction(this, id));
        return lastResult;
    }

    public boolean modifyFavorite(String id, String name, String url) {
        ops.transactionAround(true, new FavoriteModifyAction(this, id, name, url));
        return lastResult;
    }

    public boolean addHistory(String name, String url, long date) {
        ops.transactionAround(true, new HistoryAddAction(this, name, url, date));
        return lastResult;
    }

    public Cursor getAllHistories() {
        ops.transactionAround(false, new HistoryListAction(this));
        return lastCursor;
    }

    public boolean deleteHistory(String id) {
        ops.transactionAround(true, new HistoryDeleteAction(this, id));
        return lastResult;
    }

    public boolean deleteAllHistory() {
        ops.transactionAround(true, new HistoryClearAction(this));
        return lastResult;
    }
}
