package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Search records of the address bar, oldest first, in table records(_id, name) of records.db.
 */
public class RecordsStore extends SQLiteOpenHelper {

    private final File file;

    public RecordsStore(Context context) {
        super(context, "records.db", null, 1);
        file = context.getDatabasePath("records.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<String> getRecordsList() {
        return querySimilarRecord("");
    }

    /**
     * A record that is searched again moves to the end, so the list holds each text once.
     */
    public void addRecords(String record) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            db.delete("records", "name=?", new String[] {record});
            ContentValues values = new ContentValues();
            values.put("name", record);
            db.insert("records", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The records that contain text, oldest first.
     */
    public List<String> querySimilarRecord(String text) {
        List<String> records = new ArrayList<String>();
        Cursor cursor = database().query("records", new String[] {"name"}, "instr(name, ?) > 0",
                new String[] {text}, null, null, "_id");
        while (cursor.moveToNext()) {
            records.add(cursor.getString(0));
        }
        cursor.close();
        return records;
    }

    public void deleteAllRecords() {
        database().delete("records", null, null);
    }

    // ClearDataConfirmListener deletes every database file; reopening creates it anew.
    private SQLiteDatabase database() {
        if (!file.exists()) {
            close();
        }
        return getWritableDatabase();
    }
}
