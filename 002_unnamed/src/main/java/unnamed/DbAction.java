package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * This interface represents the implementation of database actions.
 */
public interface DbAction {

    /**
     * Work against an open database; results go back through fields on the owner, not a return
     * value.
     */
    void execute(SQLiteDatabase db);
}
