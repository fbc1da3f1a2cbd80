/*
 * Writes one post_tour_criteria row per call. saveFilter runs inside Room's performSuspending on a
 * single connection and binds every column of the insert in the order of the column list. It then
 * reads last_insert_rowid on that same connection, so the id it returns belongs to this insert.
 * Enum choices become numeric codes, booleans become 0 or 1, and string lists become JSON text
 * through the companion's shared Json.
 */
package app.filters

import androidx.room.util.performSuspending
import app.destinations2.SearchDatabaseHolder
import app.travel.model.AddUpsellContinuation
import app.travel.model.BeachLine
import app.travel.model.PostTourCriteria
import app.travel.model.Rating
import app.travel.model.SortingType
import app.travel.model.TourCriteria2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The results' filters that a criteria deep link brings, kept in the search database (the
 * post_tour_criteria table the results screen reads them from, by search type).
 */
class BookingViewModel(private val database: SearchDatabaseHolder) {

    /**
     * Stores the filters for the criteria's search type as a new row and gives its id. The codes
     * are the ones the stored rows are read back by (rating 3.0 to 5.0, beach line and sorting by
     * position, guarantee 1 or 2, all as null).
     */
    suspend fun saveFilter(filter: PostTourCriteria, criteria: TourCriteria2): Int =
        performSuspending(database.database, false, true) { connection ->
            val insert = connection.prepare(
                "INSERT INTO post_tour_criteria (searchType, timestamp, rating, beachLine, sortingType, isNearToCenter, " +
                    "isNearToBeach, isNearToLift, isBeachOwner, isBestPrice, guaranteedTypeKey, hasChildBeach, " +
                    "facilitiesIdsJson, hotelTypesIdsJson, operatorsJson, isMiles, isCashBack) " +
                    "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            )
            // The finally closes the statement even when a bind or the step throws, before the id
            // query prepares its own statement.
            try {
                var index = 0
                // SQLite parameters count from 1, so the pre-increment makes the first bind index
                // 1. Each helper call takes the next placeholder, so the calls below must follow
                // the seventeen columns in order.
                fun long(value: Long) = insert.bindLong(++index, value)
                fun flag(value: Boolean) = long(if (value) 1 else 0)
                // A list is stored as a JSON array, e.g. listOf("5", "7") as ["5","7"] and an
                // empty list as [].
                fun text(value: List<String>) = insert.bindText(++index, json.encodeToString(ListSerializer(String.serializer()), value))
                long(criteria.searchType.id.toLong())
                long(System.currentTimeMillis())
                // No rating filter is stored as 0.0 rather than null.
                insert.bindDouble(++index, when (filter.rating) {
                    Rating.Three -> 3.0
                    Rating.Four -> 4.0
                    Rating.Five -> 5.0
                    Rating.None -> 0.0
                })
                long(when (filter.beachLine) {
                    BeachLine.First -> 1
                    BeachLine.Second -> 2
                    BeachLine.Third -> 3
                    BeachLine.None -> 0
                })
                long(when (filter.sortingType) {
                    SortingType.PriceAsc -> 1
                    SortingType.PriceDesc -> 2
                    SortingType.Rating -> 3
                    SortingType.Recommend -> 0
                })
                flag(filter.isNearToCenter)
                flag(filter.isNearToBeach)
                flag(filter.isNearToLift)
                flag(filter.isBeachOwner)
                flag(filter.isBestPrice)
                // The null case also advances index through ++index; without it, every later
                // column would land one placeholder too early.
                when (filter.guaranteed) {
                    AddUpsellContinuation.Guaranteed -> long(1)
                    AddUpsellContinuation.Request -> long(2)
                    AddUpsellContinuation.All -> insert.bindNull(++index)
                }
                flag(filter.hasChildBeach)
                text(filter.facilities)
                text(filter.hotelTypes)
                text(filter.operators)
                flag(filter.isMiles)
                flag(filter.isCashback)
                insert.step()
            } finally {
                insert.close()
            }
            val rowId = connection.prepare("SELECT last_insert_rowid()")
            try {
                rowId.step()
                // toInt keeps the low 32 bits, so a rowid of 2147483648 would come back as
                // -2147483648.
                rowId.getLong(0).toInt()
            } finally {
                rowId.close()
            }
        }

    private companion object {
        /**
         * ignoreUnknownKeys matters only for decoding; in this class the instance only encodes
         * lists, and it is created once for all calls.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
