package sqliteframework

/** androidx.sqlite's framework open helper (here in the no-backup directory when asked). */
internal typealias NoBackupOpenHelper = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
