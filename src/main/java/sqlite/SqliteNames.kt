package sqlite

/* androidx.sqlite's connection and open-helper types under the names the program's files import. */
typealias DatabaseConnection = androidx.sqlite.SQLiteConnection
typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias HelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
typealias HelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
