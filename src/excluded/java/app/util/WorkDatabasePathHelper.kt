package app.util

import app.work.WorkTagFactory

/**
 * An internal utility class to deal with Database files.
 */
abstract class WorkDatabasePathHelper {
    companion object {
        /**
         * Log tag for database path helpers, built with the shared tag prefix.
         */
        @JvmField
        val tag: String = WorkTagFactory.tagWithPrefix("WrkDbPathHelper")

        /**
         * Suffixes of the extra files kept next to a database file.
         */
        @JvmField
        val suffixes = arrayOf("-journal", "-shm", "-wal")
    }
}
