package app.database

/** The Room database a DAO of the search database runs on. */
typealias Database = androidx.room.RoomDatabase
