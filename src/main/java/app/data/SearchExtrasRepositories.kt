/*
 * Reads two lists from the search database: the enabled banners for the main screen, and the ids
 * of the most recent searches, which are then turned into full criteria through
 * TourSearchRepository. Both queries run inside Room's performSuspending on a prepared statement
 * that is closed after use. A failure in either query is caught by runCatching and gives an empty
 * list.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.cities.TourSearchRepository
import app.destinations2.HotelLoader
import app.travel.model.KBanner
import app.travel.model.TourCriteria2

/** The banners the search database keeps for the main screen (the banners table). */
class BannersRepository(private val dao: HotelLoader) {
    /** The enabled banners, in the order they were stored. */
    suspend fun banners(): List<KBanner> = runCatching {
        performSuspending(dao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM banners WHERE isEnabled = ? ORDER BY id")
            try {
                // Binds 1 to the isEnabled placeholder, so only enabled rows come back; that is
                // why every KBanner is built with isEnabled = true.
                statement.bindLong(1, 1)
                // Looks up the column index by name on each call and gives null for SQL NULL; a
                // missing column throws, and runCatching turns that into an empty list.
                fun text(name: String) = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
                val result = ArrayList<KBanner>()
                while (statement.step()) {
                    result += KBanner(
                        isEnabled = true,
                        title = text("title") ?: "",
                        linkUrl = text("linkUrl") ?: "",
                        linkTitle = text("linkTitle") ?: "",
                        logoUrl = text("logoUrl") ?: "",
                        backgroundColor = text("backgroundColor"),
                        textColor = text("textColor"),
                    )
                }
                result
            } finally {
                // The finally block closes the statement even when reading a row throws.
                statement.close()
            }
        }
    }.getOrElse { emptyList() }
}

/** The searches made before: the criteria stored in the search database, the newest first. */
class RecentSearchesRepository(private val dao: HotelLoader, private val criteria: TourSearchRepository) {
    suspend fun recentSearches(limit: Int = 5): List<TourCriteria2> {
        val ids = runCatching {
            performSuspending(dao.database, true, false) { connection ->
                val statement = connection.prepare("SELECT criteriaId FROM tour_criteria ORDER BY searchTimeMillis DESC LIMIT ?")
                try {
                    // With the default limit of 5, at most five ids come back, newest search
                    // first.
                    statement.bindLong(1, limit.toLong())
                    val result = ArrayList<Int>()
                    while (statement.step()) result += statement.getLong(0).toInt()
                    result
                } finally {
                    statement.close()
                }
            }
        }.getOrElse { emptyList() }
        // Drops ids that getTourCriteriaById returns null for and keeps the order of the rest, so
        // ids [7, 3, 9] with no criteria for 3 give [c7, c9].
        return ids.mapNotNull { criteria.getTourCriteriaById(it) }
    }
}
