/*
 * Keeps favorites and history in browser.db through SQLiteOpenHelper and supplies BrowserDatabase
 * with its row operations. of hands out one shared helper per application context.
 * transactionAround first closes the helper if the database file has been deleted. It then runs a
 * read action on the readable database, or wraps a write action in a transaction that commits only
 * if the action returns without throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The DatabaseOps of BrowserDatabase: tables favorite and history, each with _id, name, url and
 * date (favorites store date -1). delete and modify find a row by its _id, containsUrl by its
 * url.
 */
class BrowserDbHelper extends SQLiteOpenHelper implements DatabaseOps {

    private static BrowserDbHelper shared;
    private final Context appContext;

    private BrowserDbHelper(Context appContext) {
        // At version 1 with an empty onUpgrade, raising the version would leave the existing
        // tables as they are unless onUpgrade is filled in.
        super(appContext, "browser.db", null, 1);
        this.appContext = appContext;
    }

    /**
     * One helper per application, so the UI thread and an import thread share one connection.
     */
    static synchronized BrowserDbHelper of(Context context) {
        Context app = context.getApplicationContext();
        // The shared helper is replaced only when none exists yet or a different application
        // context asks for one.
        if (shared == null || shared.appContext != app) {
            shared = new BrowserDbHelper(app);
        }
        return shared;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public boolean add(SQLiteDatabase db, String tableName, String entryName, String entryUrl, long time) {
        ContentValues values = new ContentValues();
        values.put("name", entryName);
        values.put("url", entryUrl);
        values.put("date", time);
        // insert returns -1 on failure, so false means no row was added; a repeated url is still
        // accepted, since no column is unique.
        return db.insert(tableName, null, values) != -1;
    }

    @Override
    public boolean delete(SQLiteDatabase db, String tableName, String recordId) {
        // True only if at least one row matched, so an unknown id gives false.
        return db.delete(tableName, "_id=?", new String[] {recordId}) > 0;
    }

    @Override
    public boolean deleteAll(SQLiteDatabase db, String tableName) {
        // Reports true even for an empty table, since the deleted row count is ignored.
        db.delete(tableName, null, null);
        return true;
    }

    @Override
    public boolean modify(SQLiteDatabase db, String tableName, String recordId, String entryName, String entryUrl) {
        ContentValues values = new ContentValues();
        values.put("name", entryName);
        values.put("url", entryUrl);
        // Only name and url change; date keeps its stored value.
        return db.update(tableName, values, "_id=?", new String[] {recordId}) > 0;
    }

    @Override
    public Cursor getAll(SQLiteDatabase db, String tableName) {
        // Ascending _id is insertion order, because AUTOINCREMENT never reuses an id.
        return db.query(tableName, null, null, null, null, null, "_id");
    }

    @Override
    public boolean containsUrl(SQLiteDatabase db, String tableName, String entryUrl) {
        // An exact string match on url through a bound argument.
        return DatabaseUtils.queryNumEntries(db, tableName, "url=?", new String[] {entryUrl}) > 0;
    }

    @Override
    public void transactionAround(boolean isWriteOperation, DbAction dbAction) {
        // ClearDataConfirmListener deletes the database file; reopening creates it anew.
        if (!appContext.getDatabasePath(getDatabaseName()).exists()) {
            // close() drops the connection to the deleted file; the next getReadableDatabase or
            // getWritableDatabase opens a new file, and onCreate makes both tables.
            close();
        }
        if (!isWriteOperation) {
            // Reads run outside any transaction.
            dbAction.execute(getReadableDatabase());
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            dbAction.execute(db);
            // Reached only when execute returns; an exception skips it, so endTransaction rolls
            // back and the exception passes to the caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
