/*
 * Reads and writes the departure_cities table through the database handle. The three getters
 * differ only in their WHERE clause and share readCities for mapping rows. Clearing runs a single
 * DELETE, and inserting goes through the adapter built for index 1.
 */
package app.destinations2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import g4.G_2
import ru.zalrorio.feature_search.data.db.entities.DepartureCityDBEntity

class DepartureCityDao(__db: G_2) {
    val _db: G_2 = __db
    val __insertAdapterOfDepartureCityDBEntity: EntityInsertAdapter = EntityInsertAdapter(1)

    /** Every stored departure city. */
    suspend fun getAllDepartureCities(): List<DepartureCityDBEntity> =
        performSuspending(_db, true, false) { readCities(it, "SELECT * FROM departure_cities") }

    /** The cities a tour search may start from. */
    suspend fun getPopularDepartureCities(): List<DepartureCityDBEntity> =
        performSuspending(_db, true, false) { readCities(it, "SELECT * FROM departure_cities WHERE disabled = 0") }

    /** The cities a railway-tour search may start from. */
    suspend fun getRecentDepartureCities(): List<DepartureCityDBEntity> =
        performSuspending(_db, true, false) { readCities(it, "SELECT * FROM departure_cities WHERE disabledRailways = 0") }

    suspend fun clearAllDepartureCities() {
        // The false, true flags ask for a writable connection inside a transaction, whereas the
        // getters pass true, false for read-only access without one.
        performSuspending(_db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM departure_cities")
            try {
                // A single step runs the whole DELETE, and the finally block closes the statement
                // even if it throws.
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Calling with no arguments passes an empty list on. Rows are written with the index-1 SQL, so
     * a city whose id already exists replaces the old row.
     */
    suspend fun insertDepartureCities(vararg cities: DepartureCityDBEntity) {
        performSuspending(_db, false, true) { __insertAdapterOfDepartureCityDBEntity.insert(it, cities.asList()) }
    }

    private fun readCities(connection: SQLiteConnection, sql: String): List<DepartureCityDBEntity> {
        val statement = connection.prepare(sql)
        try {
            // Each lookup throws if the column is missing from the result, so a missing column
            // fails before any row is read.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val nameIndex = getColumnIndexOrThrow(statement, "name")
            val disabledIndex = getColumnIndexOrThrow(statement, "disabled")
            val disabledRailwaysIndex = getColumnIndexOrThrow(statement, "disabledRailways")
            val result = ArrayList<DepartureCityDBEntity>()
            while (statement.step()) {
                // Integer columns are read as Long: id is narrowed to Int, and each flag becomes
                // true for any non-zero value, such as the 1L written for a disabled city.
                result += DepartureCityDBEntity(
                    id = statement.getLong(idIndex).toInt(),
                    name = statement.getText(nameIndex),
                    disabled = statement.getLong(disabledIndex).toInt() != 0,
                    disabledRailways = statement.getLong(disabledRailwaysIndex).toInt() != 0,
                )
            }
            // An empty result gives an empty list, not null.
            return result
        } finally {
            statement.close()
        }
    }
}
