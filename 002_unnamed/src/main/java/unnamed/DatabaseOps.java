/*
 * Declares table-level operations on an SQLiteDatabase; each takes the database and a table name,
 * and the writes report success as a boolean. transactionAround runs a DbAction, with a flag that
 * marks whether the action writes.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * This interface represents the implementation of database operations.
 */
public interface DatabaseOps {

    boolean add(SQLiteDatabase db, String tableName, String entryName, String entryUrl, long time);

    boolean delete(SQLiteDatabase db, String tableName, String recordId);

    boolean deleteAll(SQLiteDatabase db, String tableName);

    boolean modify(SQLiteDatabase db, String tableName, String recordId, String entryName, String entryUrl);

    Cursor getAll(SQLiteDatabase db, String tableName);

    boolean containsUrl(SQLiteDatabase db, String tableName, String entryUrl);

    void transactionAround(boolean isWriteOperation, DbAction dbAction);
}
