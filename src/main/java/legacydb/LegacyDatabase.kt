package legacydb

/** The database a Room migration step gets when Room runs on the framework's SQLite (app.storage.VersionedMigration). */
typealias LegacyDatabase = androidx.sqlite.db.SupportSQLiteDatabase
