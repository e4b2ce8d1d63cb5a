package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * This interface represents the implementation of database operations.
 */
public interface DatabaseOps {

    /**
     * Favorites pass title, url and time -1 here; history passes text, format and a timestamp.
     */
    boolean add(SQLiteDatabase db, String tableName, String content1, String content2, long time);

    boolean delete(SQLiteDatabase db, String tableName, String content1);

    boolean deleteAll(SQLiteDatabase db, String tableName);

    boolean modify(SQLiteDatabase db, String tableName, String content1, String content2, String content3);

    Cursor getAll(SQLiteDatabase db, String tableName);

    /**
     * FavoriteAddAction adds only when this returns false for the url.
     */
    boolean multiply(SQLiteDatabase db, String tableName, String content1);

    void transactionAround(boolean isWriteOperation, DbAction dbAction);
}
