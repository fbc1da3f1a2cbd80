/*
 * Holds two function objects that a caller runs by passing in a resource: a query over
 * post_tour_criteria and a view factory. The query class takes a SQLiteConnection and prepares one
 * statement. It binds its two constructor values, looks up every column index by name, reads at
 * most one row into a PostTourCriteriaDBEntity and closes the statement on every path after
 * prepare. It never opens or closes the connection, so the caller owns the connection's lifetime
 * and threading. The factory class keeps its two constructor values and forwards them, with the
 * Context, to LoadingScreenKt.b.
 */
package app.destinations2

import android.content.Context
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import io.intercom.android.sdk.m5.components.LoadingScreenKt
import ru.zalrorio.feature_search.data.db.entities.PostTourCriteriaDBEntity

// Reads the newest criteria of a search type stored at or after the given timestamp.
class PostTourCriteriaQuery(
    val searchType: Int,
    val timestamp: Long
) : Function1<SQLiteConnection, PostTourCriteriaDBEntity?> {
    /**
     * Returns null when no row matches. Exceptions from binding or from a missing column reach the
     * caller after the statement has been closed.
     */
    override fun invoke(it: SQLiteConnection): PostTourCriteriaDBEntity? {
        // DESC with LIMIT 1 picks the largest timestamp that is not below the bound. For example,
        // rows at 100, 250 and 300 with a timestamp of 200 yield the 300 row. When timestamps tie,
        // SQLite decides which row comes first.
        val _sql =
            "SELECT * FROM post_tour_criteria WHERE searchType = ? AND timestamp >= ? ORDER BY timestamp DESC LIMIT 1"
        val _stmt = it.prepare(_sql)
        // The try block begins after prepare, so the finally block only closes a statement that
        // was actually created.
        try {
            // Bind indexes are 1-based and follow the order of the ? placeholders: searchType
            // first, then timestamp.
            var _argIndex = 1
            // The Int is widened because the statement API binds integers as Long.
            _stmt.bindLong(_argIndex, searchType.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, timestamp)
            // Indexes are resolved before step(), so a result without any of these named columns
            // throws even when no row would match.
            val _columnIndexOfId = getColumnIndexOrThrow(
                _stmt,
                "id"
            )
            val _columnIndexOfSearchType = getColumnIndexOrThrow(
                _stmt,
                "searchType"
            )
            val _columnIndexOfTimestamp = getColumnIndexOrThrow(
                _stmt,
                "timestamp"
            )
            val _columnIndexOfRating = getColumnIndexOrThrow(
                _stmt,
                "rating"
            )
            val _columnIndexOfBeachLine = getColumnIndexOrThrow(
                _stmt,
                "beachLine"
            )
            val _columnIndexOfSortingType = getColumnIndexOrThrow(
                _stmt,
                "sortingType"
            )
            val _columnIndexOfIsNearToCenter = getColumnIndexOrThrow(
                _stmt,
                "isNearToCenter"
            )
            val _columnIndexOfIsNearToBeach = getColumnIndexOrThrow(
                _stmt,
                "isNearToBeach"
            )
            val _columnIndexOfIsNearToLift = getColumnIndexOrThrow(
                _stmt,
                "isNearToLift"
            )
            val _columnIndexOfIsBeachOwner = getColumnIndexOrThrow(
                _stmt,
                "isBeachOwner"
            )
            val _columnIndexOfIsBestPrice = getColumnIndexOrThrow(
                _stmt,
                "isBestPrice"
            )
            val _columnIndexOfGuaranteedTypeKey = getColumnIndexOrThrow(
                _stmt,
                "guaranteedTypeKey"
            )
            val _columnIndexOfHasChildBeach = getColumnIndexOrThrow(
                _stmt,
                "hasChildBeach"
            )
            val _columnIndexOfFacilitiesIdsJson = getColumnIndexOrThrow(
                _stmt,
                "facilitiesIdsJson"
            )
            val _columnIndexOfHotelTypesIdsJson = getColumnIndexOrThrow(
                _stmt,
                "hotelTypesIdsJson"
            )
            val _columnIndexOfOperatorsJson = getColumnIndexOrThrow(
                _stmt,
                "operatorsJson"
            )
            val _columnIndexOfIsMiles = getColumnIndexOrThrow(
                _stmt,
                "isMiles"
            )
            val _columnIndexOfIsCashBack = getColumnIndexOrThrow(
                _stmt,
                "isCashBack"
            )
            val _result: PostTourCriteriaDBEntity?
            if (_stmt.step()) {
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt(). This keeps only the
                // low 32 bits, so stored values outside the Int range wrap around.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpSearchType: Int
                _tmpSearchType = _stmt.getLong(_columnIndexOfSearchType).toInt()
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpRating: Double
                _tmpRating = _stmt.getDouble(_columnIndexOfRating)
                val _tmpBeachLine: Int
                _tmpBeachLine = _stmt.getLong(_columnIndexOfBeachLine).toInt()
                val _tmpSortingType: Int
                _tmpSortingType = _stmt.getLong(_columnIndexOfSortingType).toInt()
                val _tmpIsNearToCenter: Boolean
                // Flags are stored as integers. A value of 0 maps to false, and any other value,
                // such as 2 or -1, maps to true.
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsNearToCenter).toInt()
                _tmpIsNearToCenter = _tmp != 0
                val _tmpIsNearToBeach: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsNearToBeach).toInt()
                _tmpIsNearToBeach = _tmp_1 != 0
                val _tmpIsNearToLift: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsNearToLift).toInt()
                _tmpIsNearToLift = _tmp_2 != 0
                val _tmpIsBeachOwner: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsBeachOwner).toInt()
                _tmpIsBeachOwner = _tmp_3 != 0
                val _tmpIsBestPrice: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsBestPrice).toInt()
                _tmpIsBestPrice = _tmp_4 != 0
                val _tmpGuaranteedTypeKey: Int?
                if (_stmt.isNull(_columnIndexOfGuaranteedTypeKey)) {
                    _tmpGuaranteedTypeKey = null
                } else {
                    _tmpGuaranteedTypeKey = _stmt.getLong(_columnIndexOfGuaranteedTypeKey).toInt()
                }
                val _tmpHasChildBeach: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfHasChildBeach).toInt()
                _tmpHasChildBeach = _tmp_5 != 0
                val _tmpFacilitiesIdsJson: String
                // getText returns the stored text as it is, and the JSON is not parsed here.
                _tmpFacilitiesIdsJson = _stmt.getText(_columnIndexOfFacilitiesIdsJson)
                val _tmpHotelTypesIdsJson: String
                _tmpHotelTypesIdsJson = _stmt.getText(_columnIndexOfHotelTypesIdsJson)
                val _tmpOperatorsJson: String
                _tmpOperatorsJson = _stmt.getText(_columnIndexOfOperatorsJson)
                val _tmpIsMiles: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsMiles).toInt()
                _tmpIsMiles = _tmp_6 != 0
                val _tmpIsCashBack: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsCashBack).toInt()
                _tmpIsCashBack = _tmp_7 != 0
                // Named arguments tie each value to its entity property whatever the column order
                // is.
                _result = PostTourCriteriaDBEntity(
                    id = _tmpId,
                    searchType = _tmpSearchType,
                    timestamp = _tmpTimestamp,
                    rating = _tmpRating,
                    beachLine = _tmpBeachLine,
                    sortingType = _tmpSortingType,
                    isNearToCenter = _tmpIsNearToCenter,
                    isNearToBeach = _tmpIsNearToBeach,
                    isNearToLift = _tmpIsNearToLift,
                    isBeachOwner = _tmpIsBeachOwner,
                    isBestPrice = _tmpIsBestPrice,
                    guaranteedTypeKey = _tmpGuaranteedTypeKey,
                    hasChildBeach = _tmpHasChildBeach,
                    facilitiesIdsJson = _tmpFacilitiesIdsJson,
                    hotelTypesIdsJson = _tmpHotelTypesIdsJson,
                    operatorsJson = _tmpOperatorsJson,
                    isMiles = _tmpIsMiles,
                    isCashBack = _tmpIsCashBack
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing here releases the prepared statement on both the return path and the
            // exception path.
            _stmt.close()
        }
    }
}

// Builds the loading screen view for the given context.
class LoadingScreenViewFactory(
    val color: Long,
    val layoutId: Int
) : Function1<Context, Any?> {
    override fun invoke(context: Context): Any? {
        // Returns whatever b produces, passing color, layoutId and context through unchanged.
        return LoadingScreenKt.b(color, layoutId, context)
    }
}
