package app.database;

import android.database.sqlite.SQLiteDatabase;

/** Database helpers of the hotel and tour pages. */
public class DatabaseUtils {

    /** Closes a database handle that was opened only to be released. */
    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
