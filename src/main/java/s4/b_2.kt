package s4

/** The shrunk name of the SQLite driver the search database is built with (androidx.sqlite's Android driver). */
typealias b_2 = androidx.sqlite.driver.AndroidSQLiteDriver
