package app.storage.migrations

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Runs one schema statement on the connection a migration step gets (app.storage.VersionedMigration). */
fun execSqlStatement(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
