/*
 * Reads one destination-country row from SQLite, matched on both id and searchType, and maps its
 * columns into a DestinationCountryDBEntity. The loader captures the two keys when it is built and
 * is itself a function of a SQLiteConnection, so a caller runs it as loader(connection) on a
 * connection it already holds. The statement is prepared, bound, resolved to column indexes,
 * stepped at most once and then closed, in that order. A missing row yields null rather than an
 * exception, while a missing column throws before any row is read.
 */
package app.destinations2

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity

/**
 * Implementing the function type lets an instance be passed anywhere a (SQLiteConnection) ->
 * DestinationCountryDBEntity? is expected; the keys are fixed per instance, so each lookup of a
 * different pair needs a new loader.
 */
class DestinationCountryLoader(private val countryId: Int, private val searchType: Int) :
    (SQLiteConnection) -> DestinationCountryDBEntity? {
    /**
     * Uses the connection it is given without opening or closing it; only the statement prepared
     * here is owned and released by this method.
     */
    override fun invoke(connection: SQLiteConnection): DestinationCountryDBEntity? {
        // Both keys go in as bound parameters rather than text, and SELECT * returns every column
        // of the table, so each name looked up below must exist in it.
        val _sql = "SELECT * FROM destination_countries WHERE id = ? AND searchType = ?"
        // The statement is released in the finally block, so every exit below, including a throw
        // from a column lookup, frees it.
        val _stmt = connection.prepare(_sql)
        try {
            // SQLite parameter indexes start at 1: index 1 fills the id placeholder and index 2
            // the searchType placeholder, matching their order in the query text.
            var _argIndex: Int = 1
            // The Int keys widen to Long without loss, so countryId 42 binds as 42.
            _stmt.bindLong(_argIndex, countryId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, searchType.toLong())

            // Each index is resolved by name once, before stepping, so the reads below do not
            // depend on the table's column order; getColumnIndexOrThrow throws if a name is
            // absent, surfacing a schema mismatch before any value is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSearchType = getColumnIndexOrThrow(_stmt, "searchType")
            val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfIsPopular = getColumnIndexOrThrow(_stmt, "isPopular")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfVisaDays = getColumnIndexOrThrow(_stmt, "visaDays")
            val _columnIndexOfIsVisaRequired = getColumnIndexOrThrow(_stmt, "isVisaRequired")
            val _columnIndexOfIsVisaOnline = getColumnIndexOrThrow(_stmt, "isVisaOnline")
            val _columnIndexOfCapitalCheckInDateFrom =
                getColumnIndexOrThrow(_stmt, "capitalCheckInDateFrom")
            val _columnIndexOfCapitalCheckInDateTo =
                getColumnIndexOrThrow(_stmt, "capitalCheckInDateTo")
            val _columnIndexOfCapitalNightFrom = getColumnIndexOrThrow(_stmt, "capitalNightFrom")
            val _columnIndexOfCapitalNightTo = getColumnIndexOrThrow(_stmt, "capitalNightTo")
            val _columnIndexOfCapitalPriceFrom = getColumnIndexOrThrow(_stmt, "capitalPriceFrom")
            val _columnIndexOfCapitalPriceTo = getColumnIndexOrThrow(_stmt, "capitalPriceTo")
            val _columnIndexOfCapitalAdultsCount =
                getColumnIndexOrThrow(_stmt, "capitalAdultsCount")
            val _columnIndexOfCapitalKidsCount = getColumnIndexOrThrow(_stmt, "capitalKidsCount")
            val _columnIndexOfCapitalInfantsCount =
                getColumnIndexOrThrow(_stmt, "capitalInfantsCount")
            val _columnIndexOfCapitalKidsAgesJson =
                getColumnIndexOrThrow(_stmt, "capitalKidsAgesJson")
            val _columnIndexOfCapitalMealsIdsJson =
                getColumnIndexOrThrow(_stmt, "capitalMealsIdsJson")
            val _columnIndexOfCapitalHotelCategoriesIds =
                getColumnIndexOrThrow(_stmt, "capitalHotelCategoriesIds")
            // The region columns mirror the capital columns one for one and are read and passed to
            // the entity in the same way.
            val _columnIndexOfRegionCheckInDateFrom =
                getColumnIndexOrThrow(_stmt, "regionCheckInDateFrom")
            val _columnIndexOfRegionCheckInDateTo =
                getColumnIndexOrThrow(_stmt, "regionCheckInDateTo")
            val _columnIndexOfRegionNightFrom = getColumnIndexOrThrow(_stmt, "regionNightFrom")
            val _columnIndexOfRegionNightTo = getColumnIndexOrThrow(_stmt, "regionNightTo")
            val _columnIndexOfRegionPriceFrom = getColumnIndexOrThrow(_stmt, "regionPriceFrom")
            val _columnIndexOfRegionPriceTo = getColumnIndexOrThrow(_stmt, "regionPriceTo")
            val _columnIndexOfRegionAdultsCount = getColumnIndexOrThrow(_stmt, "regionAdultsCount")
            val _columnIndexOfRegionKidsCount = getColumnIndexOrThrow(_stmt, "regionKidsCount")
            val _columnIndexOfRegionInfantsCount =
                getColumnIndexOrThrow(_stmt, "regionInfantsCount")
            val _columnIndexOfRegionKidsAgesJson =
                getColumnIndexOrThrow(_stmt, "regionKidsAgesJson")
            val _columnIndexOfRegionMealsIdsJson =
                getColumnIndexOrThrow(_stmt, "regionMealsIdsJson")
            val _columnIndexOfRegionHotelCategoriesIds =
                getColumnIndexOrThrow(_stmt, "regionHotelCategoriesIds")
            // step() moves to the first result row and returns false when none matches; only that
            // first row is read, so any further rows matching the same id and searchType would be
            // ignored.
            val _result: DestinationCountryDBEntity?
            if (_stmt.step()) {
                val _tmpId: Int
                // Integer columns come back as Long and are narrowed with toInt(), which keeps
                // only the low 32 bits, so a stored 4294967297 would read as 1; values within Int
                // range pass through unchanged.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpSearchType: Int
                _tmpSearchType = _stmt.getLong(_columnIndexOfSearchType).toInt()
                val _tmpPosition: Int
                _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                val _tmpIsPopular: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsPopular).toInt()
                // SQLite has no boolean type, so flags are stored as integers and any nonzero
                // value counts as true: 1 and 2 both give true, and only 0 gives false.
                _tmpIsPopular = _tmp != 0
                val _tmpName: String
                // Text columns are copied into non-null String locals exactly as returned, with no
                // trimming or parsing.
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpVisaDays: Int
                _tmpVisaDays = _stmt.getLong(_columnIndexOfVisaDays).toInt()
                val _tmpIsVisaRequired: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsVisaRequired).toInt()
                _tmpIsVisaRequired = _tmp_1 != 0
                val _tmpIsVisaOnline: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsVisaOnline).toInt()
                _tmpIsVisaOnline = _tmp_2 != 0
                val _tmpCapitalCheckInDateFrom: String
                // The check-in dates stay as raw stored text; no date parsing happens in this
                // loader.
                _tmpCapitalCheckInDateFrom = _stmt.getText(_columnIndexOfCapitalCheckInDateFrom)
                val _tmpCapitalCheckInDateTo: String
                _tmpCapitalCheckInDateTo = _stmt.getText(_columnIndexOfCapitalCheckInDateTo)
                val _tmpCapitalNightFrom: Int
                _tmpCapitalNightFrom = _stmt.getLong(_columnIndexOfCapitalNightFrom).toInt()
                val _tmpCapitalNightTo: Int
                _tmpCapitalNightTo = _stmt.getLong(_columnIndexOfCapitalNightTo).toInt()
                val _tmpCapitalPriceFrom: Int
                _tmpCapitalPriceFrom = _stmt.getLong(_columnIndexOfCapitalPriceFrom).toInt()
                val _tmpCapitalPriceTo: Int
                _tmpCapitalPriceTo = _stmt.getLong(_columnIndexOfCapitalPriceTo).toInt()
                val _tmpCapitalAdultsCount: Int
                _tmpCapitalAdultsCount = _stmt.getLong(_columnIndexOfCapitalAdultsCount).toInt()
                val _tmpCapitalKidsCount: Int
                _tmpCapitalKidsCount = _stmt.getLong(_columnIndexOfCapitalKidsCount).toInt()
                val _tmpCapitalInfantsCount: Int
                _tmpCapitalInfantsCount =
                    _stmt.getLong(_columnIndexOfCapitalInfantsCount).toInt()
                val _tmpCapitalKidsAgesJson: String
                // The Json-named columns are passed on as unparsed strings; no decoding into lists
                // happens here.
                _tmpCapitalKidsAgesJson = _stmt.getText(_columnIndexOfCapitalKidsAgesJson)
                val _tmpCapitalMealsIdsJson: String
                _tmpCapitalMealsIdsJson = _stmt.getText(_columnIndexOfCapitalMealsIdsJson)
                val _tmpCapitalHotelCategoriesIds: String
                _tmpCapitalHotelCategoriesIds =
                    _stmt.getText(_columnIndexOfCapitalHotelCategoriesIds)
                val _tmpRegionCheckInDateFrom: String
                _tmpRegionCheckInDateFrom = _stmt.getText(_columnIndexOfRegionCheckInDateFrom)
                val _tmpRegionCheckInDateTo: String
                _tmpRegionCheckInDateTo = _stmt.getText(_columnIndexOfRegionCheckInDateTo)
                val _tmpRegionNightFrom: Int
                _tmpRegionNightFrom = _stmt.getLong(_columnIndexOfRegionNightFrom).toInt()
                val _tmpRegionNightTo: Int
                _tmpRegionNightTo = _stmt.getLong(_columnIndexOfRegionNightTo).toInt()
                val _tmpRegionPriceFrom: Int
                _tmpRegionPriceFrom = _stmt.getLong(_columnIndexOfRegionPriceFrom).toInt()
                val _tmpRegionPriceTo: Int
                _tmpRegionPriceTo = _stmt.getLong(_columnIndexOfRegionPriceTo).toInt()
                val _tmpRegionAdultsCount: Int
                _tmpRegionAdultsCount = _stmt.getLong(_columnIndexOfRegionAdultsCount).toInt()
                val _tmpRegionKidsCount: Int
                _tmpRegionKidsCount = _stmt.getLong(_columnIndexOfRegionKidsCount).toInt()
                val _tmpRegionInfantsCount: Int
                _tmpRegionInfantsCount = _stmt.getLong(_columnIndexOfRegionInfantsCount).toInt()
                val _tmpRegionKidsAgesJson: String
                _tmpRegionKidsAgesJson = _stmt.getText(_columnIndexOfRegionKidsAgesJson)
                val _tmpRegionMealsIdsJson: String
                _tmpRegionMealsIdsJson = _stmt.getText(_columnIndexOfRegionMealsIdsJson)
                val _tmpRegionHotelCategoriesIds: String
                _tmpRegionHotelCategoriesIds =
                    _stmt.getText(_columnIndexOfRegionHotelCategoriesIds)
                // Every value is passed by parameter name, so the entity's constructor order
                // cannot misassign fields, but adding or renaming a column needs a matching index
                // lookup, read and argument here.
                _result = DestinationCountryDBEntity(
                    id = _tmpId, searchType = _tmpSearchType,
                    position = _tmpPosition, isPopular = _tmpIsPopular,
                    name = _tmpName, visaDays = _tmpVisaDays, isVisaRequired = _tmpIsVisaRequired,
                    isVisaOnline = _tmpIsVisaOnline,
                    capitalCheckInDateFrom = _tmpCapitalCheckInDateFrom,
                    capitalCheckInDateTo = _tmpCapitalCheckInDateTo,
                    capitalNightFrom = _tmpCapitalNightFrom, capitalNightTo = _tmpCapitalNightTo,
                    capitalPriceFrom = _tmpCapitalPriceFrom,
                    capitalPriceTo = _tmpCapitalPriceTo, capitalAdultsCount = _tmpCapitalAdultsCount,
                    capitalKidsCount = _tmpCapitalKidsCount,
                    capitalInfantsCount = _tmpCapitalInfantsCount,
                    capitalKidsAgesJson = _tmpCapitalKidsAgesJson,
                    capitalMealsIdsJson = _tmpCapitalMealsIdsJson,
                    capitalHotelCategoriesIds = _tmpCapitalHotelCategoriesIds,
                    regionCheckInDateFrom = _tmpRegionCheckInDateFrom,
                    regionCheckInDateTo = _tmpRegionCheckInDateTo,
                    regionNightFrom = _tmpRegionNightFrom, regionNightTo = _tmpRegionNightTo,
                    regionPriceFrom = _tmpRegionPriceFrom,
                    regionPriceTo = _tmpRegionPriceTo, regionAdultsCount = _tmpRegionAdultsCount,
                    regionKidsCount = _tmpRegionKidsCount,
                    regionInfantsCount = _tmpRegionInfantsCount,
                    regionKidsAgesJson = _tmpRegionKidsAgesJson,
                    regionMealsIdsJson = _tmpRegionMealsIdsJson,
                    regionHotelCategoriesIds = _tmpRegionHotelCategoriesIds
                )
            } else {
                // No matching row is reported as null, not as an exception, so callers must handle
                // the absent case.
                _result = null
            }
            // The return value is computed before the finally block runs, so the statement is
            // closed after the result is built and before control reaches the caller.
            return _result
        } finally {
            // Closing here also covers failures from binding, column lookup or reading, so a throw
            // never leaves the statement open.
            _stmt.close()
        }
    }


}
