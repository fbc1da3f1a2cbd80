/*
 * Opens or creates an Android SQLite database at the given file name for each connection, wraps it
 * for the driver, and reports WAL support.
 */
package app.sqlite

import android.database.sqlite.SQLiteDatabase
import sqlitedriver.ConnectionFactory
import sqlitewrapper.DatabaseWrapper

object SqliteDriverFactory : ConnectionFactory {
    override val supportsWal = true
    override fun openConnection(fileName: String) =
        SqliteDatabaseConnection(
            DatabaseWrapper(SQLiteDatabase.openOrCreateDatabase(fileName, null)!!)
        )
}
