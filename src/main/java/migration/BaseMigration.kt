package migration

/** Room's schema migration step under the name the search database's migrations extend. */
typealias BaseMigration = androidx.room.migration.Migration
