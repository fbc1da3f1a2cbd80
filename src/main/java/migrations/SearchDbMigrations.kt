/*
 * Holds eight chained migration steps that together take the search database from version 1 to
 * version 9.
 */
package migrations

import app.storage.VersionedMigration

/** The search database's schema steps: MIGRATION_n takes version n to n + 1 (app.storage.VersionedMigration). */
object SearchDbMigrations {
    /**
     * Each step's third argument equals its starting version, as in (1, 2, 1).
     */
    @JvmField val MIGRATION_1 = VersionedMigration(1, 2, 1)
    @JvmField val MIGRATION_2 = VersionedMigration(2, 3, 2)
    @JvmField val MIGRATION_3 = VersionedMigration(3, 4, 3)
    @JvmField val MIGRATION_4 = VersionedMigration(4, 5, 4)
    @JvmField val MIGRATION_5 = VersionedMigration(5, 6, 5)
    @JvmField val MIGRATION_6 = VersionedMigration(6, 7, 6)
    @JvmField val MIGRATION_7 = VersionedMigration(7, 8, 7)
    @JvmField val MIGRATION_8 = VersionedMigration(8, 9, 8)
}
