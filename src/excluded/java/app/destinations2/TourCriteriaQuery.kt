/*
 * Reads saved search criteria rows from the tour_criteria table over a raw SQLite connection and
 * pairs each row with its hotel entity. The constructor fixes two things: which query runs, chosen
 * by variant, and the single bound value, key. invoke is the only entry point and takes the
 * connection as its argument. Every query branch runs the same four steps in order: bind key,
 * resolve column indexes, gather hotel ids into a LongSparseArray, then hand that map to
 * OfferLoader on the same connection. After that it rewinds the statement and builds
 * CriteriaWithHotel results. The statement is closed in a finally block whether the branch returns
 * a value, returns null or throws.
 */
package app.destinations2

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import relation.CriteriaWithHotel
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity
import ru.zalrorio.feature_search.data.db.entities.TourCriteriaDBEntity

/**
 * Room `@Query` bodies for `tour_criteria`, each row paired with its hotel.
 *
 * Variants (distinguished by `variant`):
 *   0, 3  → latest criteria of a search type, or null
 *   1     → criteria by id, or null
 *   other → all criteria of a search type, newest first
 *
 * Each variant walks the whole result once to collect the hotel ids, lets
 * [OfferLoader.loadOffers] fill the hotels into the id map, then resets the
 * statement and reads the rows.
 */
class TourCriteriaQuery(
    @JvmField val key: Int,
    @JvmField val offerLoader: OfferLoader,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Returns one of three shapes depending on variant: a CriteriaWithHotel or null for variants
     * 0, 1 and 3, and an ArrayList of CriteriaWithHotel for any other value. The caller must
     * therefore know which variant it built to cast the Any? result correctly. For example,
     * variant 2 with no matching rows yields an empty list, while variant 0 with no rows yields
     * null.
     */
    override fun invoke(p1: Any?): Any? {
        // Variants 2 and the else branch run identical SQL and identical mapping. Variant 3 gives
        // the same result as variant 0 through the private helper, so only the branch taken
        // differs, not the output.
        return when (variant) {
            0 -> {
                val _key = key
                val _offerLoader = offerLoader
                // The unchecked cast throws if p1 is null or not a SQLiteConnection, before any
                // statement is prepared, so nothing needs closing on that path.
                val _connection = p1 as SQLiteConnection
                // Rows are ordered newest first by searchTimeMillis, and LIMIT 1 keeps at most
                // one. If two rows share the same top timestamp, SQL leaves their order open, so
                // which one comes back is not fixed.
                val _stmt = _connection.prepare("SELECT * FROM tour_criteria WHERE searchType = ? ORDER BY searchTimeMillis DESC LIMIT 1")
                try {
                    var _argIndex = 1
                    // SQLite parameters are 1-based, so index 1 is the single placeholder. Here
                    // key is compared with searchType, and the Int is widened to Long because
                    // bindLong is the only integer binder used.
                    _stmt.bindLong(_argIndex, _key.toLong())
                    // Each index is looked up by name against the SELECT * result, so the table's
                    // physical column order does not matter. A renamed or missing column makes
                    // getColumnIndexOrThrow throw here, before any row is read, and the finally
                    // block still closes the statement.
                    val _colCriteriaId = getColumnIndexOrThrow(_stmt, "criteriaId")
                    val _colLastSearchTime = getColumnIndexOrThrow(_stmt, "searchTimeMillis")
                    val _colCityId = getColumnIndexOrThrow(_stmt, "cityId")
                    val _colCityName = getColumnIndexOrThrow(_stmt, "cityName")
                    val _colCountriesJson = getColumnIndexOrThrow(_stmt, "countriesJson")
                    // The hotelId column is read twice per row: once in the id-gathering walk and
                    // once when building the entity and doing the hotel lookup.
                    val _colOfferId = getColumnIndexOrThrow(_stmt, "hotelId")
                    val _colNightRangeFrom = getColumnIndexOrThrow(_stmt, "nightRangeFrom")
                    val _colNightRangeTo = getColumnIndexOrThrow(_stmt, "nightRangeTo")
                    val _colAdultsCount = getColumnIndexOrThrow(_stmt, "adultsCount")
                    val _colChildrenCount = getColumnIndexOrThrow(_stmt, "kidsCount")
                    val _colInfantsCount = getColumnIndexOrThrow(_stmt, "infantsCount")
                    val _colChildrenAgesJson = getColumnIndexOrThrow(_stmt, "kidsAgesJson")
                    val _colResortsJson = getColumnIndexOrThrow(_stmt, "resortsJson")
                    val _colMealsJson = getColumnIndexOrThrow(_stmt, "mealsJson")
                    val _colTourOperatorJson = getColumnIndexOrThrow(_stmt, "operatorJson")
                    val _colHotelsCategoriesJson = getColumnIndexOrThrow(_stmt, "hotelsCategoriesJson")
                    val _colCheckInDateRangeFromMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeFromMillis")
                    val _colCheckInDateRangeToMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeToMillis")
                    val _colPriceMin = getColumnIndexOrThrow(_stmt, "priceRangeFrom")
                    val _colPriceMax = getColumnIndexOrThrow(_stmt, "priceRangeTo")
                    val _colSearchType = getColumnIndexOrThrow(_stmt, "searchType")
                    // hotDateVariant is read with getText and stored as a string, unlike
                    // directFlight and block below, which are integers turned into booleans.
                    val _colIsFlexibleDates = getColumnIndexOrThrow(_stmt, "hotDateVariant")
                    val _colIsDirectFlight = getColumnIndexOrThrow(_stmt, "directFlight")
                    val _colIsToursIncluded = getColumnIndexOrThrow(_stmt, "block")
                    // Keys are hotel ids and values start as null placeholders. OfferLoader
                    // receives this same map instance, so anything it stores there is what the
                    // second walk reads back.
                    val offerIdMap = LongSparseArray<HotelDBEntity?>()
                    // This walk only gathers ids. With LIMIT 1 it sees at most one row, but the
                    // same loop shape is used for every variant.
                    while (_stmt.step()) {
                        val _offerId: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                        // Rows whose hotelId is NULL add nothing, and repeated ids collapse into
                        // one key. For example, rows with hotelId 7, 7, NULL and 12 leave keys {7,
                        // 12}.
                        if (_offerId != null) { offerIdMap.put(_offerId.toLong(), null) }
                    }
                    // reset rewinds the statement so the next step starts again at the first row.
                    // The value bound to parameter 1 stays in place, so the same query runs again
                    // without rebinding.
                    _stmt.reset()
                    // The loader is called after the id walk and before the mapping walk. Calling
                    // it earlier would see an empty map, and calling it later would leave every
                    // hotel unset. It gets the same connection that owns _stmt.
                    _offerLoader.loadOffers(_connection, offerIdMap)
                    // Only the first row is read. A query with no match returns null rather than
                    // throwing.
                    if (_stmt.step()) {
                        // Whole-number columns are read as Long and narrowed with toInt, which
                        // keeps only the low 32 bits. Only hotelId and operatorJson check for NULL
                        // first, and every other column is read directly. directFlight and block
                        // become true for any non-zero value, so 0 gives false and both 1 and 2
                        // give true.
                        val _criteria = TourCriteriaDBEntity(
                            criteriaId = _stmt.getLong(_colCriteriaId).toInt(),
                            searchTimeMillis = _stmt.getLong(_colLastSearchTime),
                            cityId = _stmt.getLong(_colCityId).toInt(),
                            cityName = _stmt.getText(_colCityName),
                            countriesJson = _stmt.getText(_colCountriesJson),
                            hotelId = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId).toInt(),
                            nightRangeFrom = _stmt.getLong(_colNightRangeFrom).toInt(),
                            nightRangeTo = _stmt.getLong(_colNightRangeTo).toInt(),
                            adultsCount = _stmt.getLong(_colAdultsCount).toInt(),
                            kidsCount = _stmt.getLong(_colChildrenCount).toInt(),
                            infantsCount = _stmt.getLong(_colInfantsCount).toInt(),
                            kidsAgesJson = _stmt.getText(_colChildrenAgesJson),
                            resortsJson = _stmt.getText(_colResortsJson),
                            mealsJson = _stmt.getText(_colMealsJson),
                            operatorJson = if (_stmt.isNull(_colTourOperatorJson)) null else _stmt.getText(_colTourOperatorJson),
                            hotelsCategoriesJson = _stmt.getText(_colHotelsCategoriesJson),
                            checkInDateRangeFromMillis = _stmt.getLong(_colCheckInDateRangeFromMillis),
                            checkInDateRangeToMillis = _stmt.getLong(_colCheckInDateRangeToMillis),
                            priceRangeFrom = _stmt.getLong(_colPriceMin).toInt(),
                            priceRangeTo = _stmt.getLong(_colPriceMax).toInt(),
                            searchType = _stmt.getLong(_colSearchType).toInt(),
                            hotDateVariant = _stmt.getText(_colIsFlexibleDates),
                            directFlight = _stmt.getLong(_colIsDirectFlight).toInt() != 0,
                            block = _stmt.getLong(_colIsToursIncluded).toInt() != 0,
                        )
                        // The hotel id is read again as a Long so the lookup uses the same key
                        // form that was stored in offerIdMap during the first walk.
                        val offerKey: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                        // LongSparseArray.get returns null for a missing key, and the stored value
                        // is null when the loader left the placeholder unset. Either way the hotel
                        // half of the pair ends up null, as it does for a row with no hotelId.
                        val _offer1 = if (offerKey != null) offerIdMap.get(offerKey.toLong()) else null
                        // The value of this if-expression becomes the when branch result and is
                        // returned from invoke.
                        CriteriaWithHotel(_criteria, _offer1)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement on every path, including an early
                    // failure in getColumnIndexOrThrow or in the loader.
                    _stmt.close()
                }
            }

            // Here key is treated as a criteriaId instead of a search type. The rest of the steps
            // match variant 0.
            1 -> {
                val _key = key
                val _offerLoader = offerLoader
                val _connection = p1 as SQLiteConnection
                // There is no ORDER BY or LIMIT. If more than one row matched, the id walk would
                // gather hotel ids from all of them, but only the first row in SQLite's order
                // would be mapped below.
                val _stmt = _connection.prepare("SELECT * FROM tour_criteria WHERE criteriaId = ?")
                try {
                    var _argIndex = 1
                    // Binds key as the criteriaId to match, at parameter index 1.
                    _stmt.bindLong(_argIndex, _key.toLong())
                    val _colCriteriaId = getColumnIndexOrThrow(_stmt, "criteriaId")
                    val _colLastSearchTime = getColumnIndexOrThrow(_stmt, "searchTimeMillis")
                    val _colCityId = getColumnIndexOrThrow(_stmt, "cityId")
                    val _colCityName = getColumnIndexOrThrow(_stmt, "cityName")
                    val _colCountriesJson = getColumnIndexOrThrow(_stmt, "countriesJson")
                    val _colOfferId = getColumnIndexOrThrow(_stmt, "hotelId")
                    val _colNightRangeFrom = getColumnIndexOrThrow(_stmt, "nightRangeFrom")
                    val _colNightRangeTo = getColumnIndexOrThrow(_stmt, "nightRangeTo")
                    val _colAdultsCount = getColumnIndexOrThrow(_stmt, "adultsCount")
                    val _colChildrenCount = getColumnIndexOrThrow(_stmt, "kidsCount")
                    val _colInfantsCount = getColumnIndexOrThrow(_stmt, "infantsCount")
                    val _colChildrenAgesJson = getColumnIndexOrThrow(_stmt, "kidsAgesJson")
                    val _colResortsJson = getColumnIndexOrThrow(_stmt, "resortsJson")
                    val _colMealsJson = getColumnIndexOrThrow(_stmt, "mealsJson")
                    val _colTourOperatorJson = getColumnIndexOrThrow(_stmt, "operatorJson")
                    val _colHotelsCategoriesJson = getColumnIndexOrThrow(_stmt, "hotelsCategoriesJson")
                    val _colCheckInDateRangeFromMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeFromMillis")
                    val _colCheckInDateRangeToMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeToMillis")
                    val _colPriceMin = getColumnIndexOrThrow(_stmt, "priceRangeFrom")
                    val _colPriceMax = getColumnIndexOrThrow(_stmt, "priceRangeTo")
                    val _colSearchType = getColumnIndexOrThrow(_stmt, "searchType")
                    val _colIsFlexibleDates = getColumnIndexOrThrow(_stmt, "hotDateVariant")
                    val _colIsDirectFlight = getColumnIndexOrThrow(_stmt, "directFlight")
                    val _colIsToursIncluded = getColumnIndexOrThrow(_stmt, "block")
                    val offerIdMap = LongSparseArray<HotelDBEntity?>()
                    // Gathers the hotel id from every row the criteriaId filter returns. Usually
                    // that is zero or one row.
                    while (_stmt.step()) {
                        val _offerId: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                        if (_offerId != null) { offerIdMap.put(_offerId.toLong(), null) }
                    }
                    // Rewinds the statement so the mapping step below reads from the first row
                    // again, keeping the bound criteriaId.
                    _stmt.reset()
                    // Fills hotels for the gathered ids before any row is mapped, on the same
                    // connection.
                    _offerLoader.loadOffers(_connection, offerIdMap)
                    // A criteriaId with no row yields null here.
                    if (_stmt.step()) {
                        val _criteria = TourCriteriaDBEntity(
                            criteriaId = _stmt.getLong(_colCriteriaId).toInt(),
                            searchTimeMillis = _stmt.getLong(_colLastSearchTime),
                            cityId = _stmt.getLong(_colCityId).toInt(),
                            cityName = _stmt.getText(_colCityName),
                            countriesJson = _stmt.getText(_colCountriesJson),
                            hotelId = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId).toInt(),
                            nightRangeFrom = _stmt.getLong(_colNightRangeFrom).toInt(),
                            nightRangeTo = _stmt.getLong(_colNightRangeTo).toInt(),
                            adultsCount = _stmt.getLong(_colAdultsCount).toInt(),
                            kidsCount = _stmt.getLong(_colChildrenCount).toInt(),
                            infantsCount = _stmt.getLong(_colInfantsCount).toInt(),
                            kidsAgesJson = _stmt.getText(_colChildrenAgesJson),
                            resortsJson = _stmt.getText(_colResortsJson),
                            mealsJson = _stmt.getText(_colMealsJson),
                            operatorJson = if (_stmt.isNull(_colTourOperatorJson)) null else _stmt.getText(_colTourOperatorJson),
                            hotelsCategoriesJson = _stmt.getText(_colHotelsCategoriesJson),
                            checkInDateRangeFromMillis = _stmt.getLong(_colCheckInDateRangeFromMillis),
                            checkInDateRangeToMillis = _stmt.getLong(_colCheckInDateRangeToMillis),
                            priceRangeFrom = _stmt.getLong(_colPriceMin).toInt(),
                            priceRangeTo = _stmt.getLong(_colPriceMax).toInt(),
                            searchType = _stmt.getLong(_colSearchType).toInt(),
                            hotDateVariant = _stmt.getText(_colIsFlexibleDates),
                            directFlight = _stmt.getLong(_colIsDirectFlight).toInt() != 0,
                            block = _stmt.getLong(_colIsToursIncluded).toInt() != 0,
                        )
                        // Re-reads hotelId as a Long key for the map lookup, and treats NULL as
                        // "no hotel".
                        val offerKey: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                        val _offer1 = if (offerKey != null) offerIdMap.get(offerKey.toLong()) else null
                        // Pairs the criteria with its hotel, or with null when the row has no
                        // hotel id or the loader did not fill one.
                        CriteriaWithHotel(_criteria, _offer1)
                    } else {
                        null
                    }
                } finally {
                    // Runs on every exit from the try block, so the statement never stays open
                    // after invoke returns.
                    _stmt.close()
                }
            }

            // Returns every criteria row of the given search type instead of only the newest.
            2 -> {
                val _key = key
                val _offerLoader = offerLoader
                val _connection = p1 as SQLiteConnection
                // Without LIMIT, the id walk reads every matching row, so the map can hold many
                // distinct hotel ids before the loader runs.
                val _stmt = _connection.prepare("SELECT * FROM tour_criteria WHERE searchType = ? ORDER BY searchTimeMillis DESC")
                try {
                    var _argIndex = 1
                    // key is the searchType filter again, as in variant 0.
                    _stmt.bindLong(_argIndex, _key.toLong())
                    val _colCriteriaId = getColumnIndexOrThrow(_stmt, "criteriaId")
                    val _colLastSearchTime = getColumnIndexOrThrow(_stmt, "searchTimeMillis")
                    val _colCityId = getColumnIndexOrThrow(_stmt, "cityId")
                    val _colCityName = getColumnIndexOrThrow(_stmt, "cityName")
                    val _colCountriesJson = getColumnIndexOrThrow(_stmt, "countriesJson")
                    val _colOfferId = getColumnIndexOrThrow(_stmt, "hotelId")
                    val _colNightRangeFrom = getColumnIndexOrThrow(_stmt, "nightRangeFrom")
                    val _colNightRangeTo = getColumnIndexOrThrow(_stmt, "nightRangeTo")
                    val _colAdultsCount = getColumnIndexOrThrow(_stmt, "adultsCount")
                    val _colChildrenCount = getColumnIndexOrThrow(_stmt, "kidsCount")
                    val _colInfantsCount = getColumnIndexOrThrow(_stmt, "infantsCount")
                    val _colChildrenAgesJson = getColumnIndexOrThrow(_stmt, "kidsAgesJson")
                    val _colResortsJson = getColumnIndexOrThrow(_stmt, "resortsJson")
                    val _colMealsJson = getColumnIndexOrThrow(_stmt, "mealsJson")
                    val _colTourOperatorJson = getColumnIndexOrThrow(_stmt, "operatorJson")
                    val _colHotelsCategoriesJson = getColumnIndexOrThrow(_stmt, "hotelsCategoriesJson")
                    val _colCheckInDateRangeFromMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeFromMillis")
                    val _colCheckInDateRangeToMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeToMillis")
                    val _colPriceMin = getColumnIndexOrThrow(_stmt, "priceRangeFrom")
                    val _colPriceMax = getColumnIndexOrThrow(_stmt, "priceRangeTo")
                    val _colSearchType = getColumnIndexOrThrow(_stmt, "searchType")
                    val _colIsFlexibleDates = getColumnIndexOrThrow(_stmt, "hotDateVariant")
                    val _colIsDirectFlight = getColumnIndexOrThrow(_stmt, "directFlight")
                    val _colIsToursIncluded = getColumnIndexOrThrow(_stmt, "block")
                    // One map serves the whole result list. A hotel used by several criteria rows
                    // is stored once and the same entry is looked up for each row.
                    val offerIdMap = LongSparseArray<HotelDBEntity?>()
                    while (_stmt.step()) {
                        val _offerId: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                        if (_offerId != null) { offerIdMap.put(_offerId.toLong(), null) }
                    }
                    // After this rewind the mapping loop repeats the full result in the same
                    // newest-first order.
                    _stmt.reset()
                    // The hotel map is filled for all rows at once, before the list is built.
                    _offerLoader.loadOffers(_connection, offerIdMap)
                    // apply returns the list itself, so it becomes the branch result. With no
                    // matching rows the list is empty, never null.
                    ArrayList<CriteriaWithHotel>().apply {
                        // Each step builds one pair, so the list has exactly as many entries as
                        // the query returns rows, with no de-duplication.
                        while (_stmt.step()) {
                            val _criteria = TourCriteriaDBEntity(
                                criteriaId = _stmt.getLong(_colCriteriaId).toInt(),
                                searchTimeMillis = _stmt.getLong(_colLastSearchTime),
                                cityId = _stmt.getLong(_colCityId).toInt(),
                                cityName = _stmt.getText(_colCityName),
                                countriesJson = _stmt.getText(_colCountriesJson),
                                hotelId = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId).toInt(),
                                nightRangeFrom = _stmt.getLong(_colNightRangeFrom).toInt(),
                                nightRangeTo = _stmt.getLong(_colNightRangeTo).toInt(),
                                adultsCount = _stmt.getLong(_colAdultsCount).toInt(),
                                kidsCount = _stmt.getLong(_colChildrenCount).toInt(),
                                infantsCount = _stmt.getLong(_colInfantsCount).toInt(),
                                kidsAgesJson = _stmt.getText(_colChildrenAgesJson),
                                resortsJson = _stmt.getText(_colResortsJson),
                                mealsJson = _stmt.getText(_colMealsJson),
                                operatorJson = if (_stmt.isNull(_colTourOperatorJson)) null else _stmt.getText(_colTourOperatorJson),
                                hotelsCategoriesJson = _stmt.getText(_colHotelsCategoriesJson),
                                checkInDateRangeFromMillis = _stmt.getLong(_colCheckInDateRangeFromMillis),
                                checkInDateRangeToMillis = _stmt.getLong(_colCheckInDateRangeToMillis),
                                priceRangeFrom = _stmt.getLong(_colPriceMin).toInt(),
                                priceRangeTo = _stmt.getLong(_colPriceMax).toInt(),
                                searchType = _stmt.getLong(_colSearchType).toInt(),
                                hotDateVariant = _stmt.getText(_colIsFlexibleDates),
                                directFlight = _stmt.getLong(_colIsDirectFlight).toInt() != 0,
                                block = _stmt.getLong(_colIsToursIncluded).toInt() != 0,
                            )
                            // Uses the same Long key that was collected for this row in the first
                            // walk.
                            val offerKey: Long? = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId)
                            val _offer1 = if (offerKey != null) offerIdMap.get(offerKey.toLong()) else null
                            // Entries are added in cursor order, so the list keeps the descending
                            // searchTimeMillis order.
                            add(CriteriaWithHotel(_criteria, _offer1))
                        }
                    }
                } finally {
                    // Closes the statement after the list is complete or after any exception
                    // thrown while building it.
                    _stmt.close()
                }
            }

            // Runs the newest-row query through the private helper, which returns from inside its
            // try block and yields the same result shape as variant 0.
            3 -> queryLatestCriteria(p1)

            else -> {
                // Catches every variant not handled above, including negative values, so an
                // unexpected variant still runs the list query instead of failing.
                val _key = key
                val _offerLoader = offerLoader
                val _connection = p1 as SQLiteConnection
                // The SQL is identical to variant 2, so these two branches cannot be told apart by
                // their output.
                val _stmt = _connection.prepare("SELECT * FROM tour_criteria WHERE searchType = ? ORDER BY searchTimeMillis DESC")
                try {
                    var _argIndex = 1
                    // Binds the search type to the only placeholder, at index 1.
                    _stmt.bindLong(_argIndex, _key.toLong())

                    // Column indices
                    val _colCriteriaId = getColumnIndexOrThrow(_stmt, "criteriaId")
                    val _colLastSearchTime = getColumnIndexOrThrow(_stmt, "searchTimeMillis")
                    val _colCityId = getColumnIndexOrThrow(_stmt, "cityId")
                    val _colCityName = getColumnIndexOrThrow(_stmt, "cityName")
                    val _colCountriesJson = getColumnIndexOrThrow(_stmt, "countriesJson")
                    val _colOfferId = getColumnIndexOrThrow(_stmt, "hotelId")
                    val _colNightRangeFrom = getColumnIndexOrThrow(_stmt, "nightRangeFrom")
                    val _colNightRangeTo = getColumnIndexOrThrow(_stmt, "nightRangeTo")
                    val _colAdultsCount = getColumnIndexOrThrow(_stmt, "adultsCount")
                    val _colChildrenCount = getColumnIndexOrThrow(_stmt, "kidsCount")
                    val _colInfantsCount = getColumnIndexOrThrow(_stmt, "infantsCount")
                    val _colChildrenAgesJson = getColumnIndexOrThrow(_stmt, "kidsAgesJson")
                    val _colResortsJson = getColumnIndexOrThrow(_stmt, "resortsJson")
                    val _colMealsJson = getColumnIndexOrThrow(_stmt, "mealsJson")
                    val _colTourOperatorJson = getColumnIndexOrThrow(_stmt, "operatorJson")
                    val _colHotelsCategoriesJson = getColumnIndexOrThrow(_stmt, "hotelsCategoriesJson")
                    val _colCheckInDateRangeFromMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeFromMillis")
                    val _colCheckInDateRangeToMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeToMillis")
                    val _colPriceMin = getColumnIndexOrThrow(_stmt, "priceRangeFrom")
                    val _colPriceMax = getColumnIndexOrThrow(_stmt, "priceRangeTo")
                    val _colSearchType = getColumnIndexOrThrow(_stmt, "searchType")
                    val _colIsFlexibleDates = getColumnIndexOrThrow(_stmt, "hotDateVariant")
                    val _colIsDirectFlight = getColumnIndexOrThrow(_stmt, "directFlight")
                    val _colIsToursIncluded = getColumnIndexOrThrow(_stmt, "block")

                    // 1st cursor walk: collect the hotel ids (null placeholder values)
                    val offerIdMap = LongSparseArray<HotelDBEntity?>()
                    // The first walk reads only the hotelId column from each row. The other column
                    // indexes are used only in the second walk.
                    while (_stmt.step()) {
                        val _offerId: Long?
                        if (_stmt.isNull(_colOfferId)) {
                            _offerId = null
                        } else {
                            _offerId = _stmt.getLong(_colOfferId)
                        }
                        // Only non-NULL ids become keys, and storing an id that is already present
                        // leaves a single entry.
                        if (_offerId != null) { offerIdMap.put(_offerId.toLong(), null) }
                    }
                    // Rewinds to the first row, keeping the bound search type for the second walk.
                    _stmt.reset()

                    // Load the referenced hotels into the id map.
                    _offerLoader.loadOffers(_connection, offerIdMap)

                    // 2nd cursor walk — collect all rows into a list
                    ArrayList<CriteriaWithHotel>().apply {
                        // Rows come back in the same order as in the first walk because the
                        // statement re-executes with the same binding.
                        while (_stmt.step()) {
                            val _criteria = TourCriteriaDBEntity(
                                criteriaId = _stmt.getLong(_colCriteriaId).toInt(),
                                searchTimeMillis = _stmt.getLong(_colLastSearchTime),
                                cityId = _stmt.getLong(_colCityId).toInt(),
                                cityName = _stmt.getText(_colCityName),
                                countriesJson = _stmt.getText(_colCountriesJson),
                                hotelId = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId).toInt(),
                                nightRangeFrom = _stmt.getLong(_colNightRangeFrom).toInt(),
                                nightRangeTo = _stmt.getLong(_colNightRangeTo).toInt(),
                                adultsCount = _stmt.getLong(_colAdultsCount).toInt(),
                                kidsCount = _stmt.getLong(_colChildrenCount).toInt(),
                                infantsCount = _stmt.getLong(_colInfantsCount).toInt(),
                                kidsAgesJson = _stmt.getText(_colChildrenAgesJson),
                                resortsJson = _stmt.getText(_colResortsJson),
                                mealsJson = _stmt.getText(_colMealsJson),
                                operatorJson = if (_stmt.isNull(_colTourOperatorJson)) null else _stmt.getText(_colTourOperatorJson),
                                hotelsCategoriesJson = _stmt.getText(_colHotelsCategoriesJson),
                                checkInDateRangeFromMillis = _stmt.getLong(_colCheckInDateRangeFromMillis),
                                checkInDateRangeToMillis = _stmt.getLong(_colCheckInDateRangeToMillis),
                                priceRangeFrom = _stmt.getLong(_colPriceMin).toInt(),
                                priceRangeTo = _stmt.getLong(_colPriceMax).toInt(),
                                searchType = _stmt.getLong(_colSearchType).toInt(),
                                hotDateVariant = _stmt.getText(_colIsFlexibleDates),
                                directFlight = _stmt.getLong(_colIsDirectFlight).toInt() != 0,
                                block = _stmt.getLong(_colIsToursIncluded).toInt() != 0,
                            )
                            // A NULL hotelId skips the lookup entirely, instead of querying the
                            // map with some default key.
                            val offerKey: Long? =
                                if (_stmt.isNull(_colOfferId)) null
                                else _stmt.getLong(_colOfferId)
                            // A missing key and an unfilled placeholder both give a null hotel.
                            val _offer1 = if (offerKey != null) offerIdMap.get(offerKey.toLong()) else null
                            // Appends each pair, keeping the order in which the rows were read.
                            add(CriteriaWithHotel(_criteria, _offer1))
                        }
                    }
                } finally {
                    // Closes the statement whether the list was built or an exception was thrown.
                    _stmt.close()
                }
            }
        }
    }

    /**
     * Does the same work as variant 0 but returns directly from inside try, so finally closes the
     * statement before the value reaches invoke. The return type is narrowed to
     * CriteriaWithHotel?, unlike invoke's Any?.
     */
    private fun queryLatestCriteria(p1: Any?): CriteriaWithHotel? {
        val _key = key
        val _offerLoader = offerLoader
        // The cast throws if the caller passed something other than a SQLiteConnection, before any
        // statement is prepared.
        val _connection = p1 as SQLiteConnection
        // Newest row of the given search type, with ties on searchTimeMillis left in no defined
        // order.
        val _stmt = _connection.prepare("SELECT * FROM tour_criteria WHERE searchType = ? ORDER BY searchTimeMillis DESC LIMIT 1")
        try {
            var _argIndex = 1
            // Binds key as the searchType filter.
            _stmt.bindLong(_argIndex, _key.toLong())

            // Column indices
            val _colCriteriaId = getColumnIndexOrThrow(_stmt, "criteriaId")
            val _colLastSearchTime = getColumnIndexOrThrow(_stmt, "searchTimeMillis")
            val _colCityId = getColumnIndexOrThrow(_stmt, "cityId")
            val _colCityName = getColumnIndexOrThrow(_stmt, "cityName")
            val _colCountriesJson = getColumnIndexOrThrow(_stmt, "countriesJson")
            val _colOfferId = getColumnIndexOrThrow(_stmt, "hotelId")
            val _colNightRangeFrom = getColumnIndexOrThrow(_stmt, "nightRangeFrom")
            val _colNightRangeTo = getColumnIndexOrThrow(_stmt, "nightRangeTo")
            val _colAdultsCount = getColumnIndexOrThrow(_stmt, "adultsCount")
            val _colChildrenCount = getColumnIndexOrThrow(_stmt, "kidsCount")
            val _colInfantsCount = getColumnIndexOrThrow(_stmt, "infantsCount")
            val _colChildrenAgesJson = getColumnIndexOrThrow(_stmt, "kidsAgesJson")
            val _colResortsJson = getColumnIndexOrThrow(_stmt, "resortsJson")
            val _colMealsJson = getColumnIndexOrThrow(_stmt, "mealsJson")
            val _colTourOperatorJson = getColumnIndexOrThrow(_stmt, "operatorJson")
            val _colHotelsCategoriesJson = getColumnIndexOrThrow(_stmt, "hotelsCategoriesJson")
            val _colCheckInDateRangeFromMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeFromMillis")
            val _colCheckInDateRangeToMillis = getColumnIndexOrThrow(_stmt, "checkInDateRangeToMillis")
            val _colPriceMin = getColumnIndexOrThrow(_stmt, "priceRangeFrom")
            val _colPriceMax = getColumnIndexOrThrow(_stmt, "priceRangeTo")
            val _colSearchType = getColumnIndexOrThrow(_stmt, "searchType")
            val _colIsFlexibleDates = getColumnIndexOrThrow(_stmt, "hotDateVariant")
            val _colIsDirectFlight = getColumnIndexOrThrow(_stmt, "directFlight")
            val _colIsToursIncluded = getColumnIndexOrThrow(_stmt, "block")

            // 1st cursor walk: collect the hotel ids (null placeholder values)
            val offerIdMap = LongSparseArray<HotelDBEntity?>()
            // Because of LIMIT 1, this loop adds at most one key to the map.
            while (_stmt.step()) {
                val _offerId: Long?
                if (_stmt.isNull(_colOfferId)) {
                    _offerId = null
                } else {
                    _offerId = _stmt.getLong(_colOfferId)
                }
                // The key is stored only when the row has a hotel id, so a row without one leaves
                // the map empty for the loader.
                if (_offerId != null) { offerIdMap.put(_offerId.toLong(), null) }
            }
            // Rewinds so the single row can be read again with the same bound value.
            _stmt.reset()

            // Load the referenced hotels into the id map.
            _offerLoader.loadOffers(_connection, offerIdMap)
            // 2nd cursor walk: first row only
            if (_stmt.step()) {
                // Builds the entity with the same conversions as the other branches: low-32-bit
                // toInt for whole numbers, NULL checks only on hotelId and operatorJson, and
                // non-zero means true for the two boolean columns.
                val _criteria = TourCriteriaDBEntity(
                            criteriaId = _stmt.getLong(_colCriteriaId).toInt(),
                            searchTimeMillis = _stmt.getLong(_colLastSearchTime),
                            cityId = _stmt.getLong(_colCityId).toInt(),
                            cityName = _stmt.getText(_colCityName),
                            countriesJson = _stmt.getText(_colCountriesJson),
                            hotelId = if (_stmt.isNull(_colOfferId)) null else _stmt.getLong(_colOfferId).toInt(),
                            nightRangeFrom = _stmt.getLong(_colNightRangeFrom).toInt(),
                            nightRangeTo = _stmt.getLong(_colNightRangeTo).toInt(),
                            adultsCount = _stmt.getLong(_colAdultsCount).toInt(),
                            kidsCount = _stmt.getLong(_colChildrenCount).toInt(),
                            infantsCount = _stmt.getLong(_colInfantsCount).toInt(),
                            kidsAgesJson = _stmt.getText(_colChildrenAgesJson),
                            resortsJson = _stmt.getText(_colResortsJson),
                            mealsJson = _stmt.getText(_colMealsJson),
                            operatorJson = if (_stmt.isNull(_colTourOperatorJson)) null else _stmt.getText(_colTourOperatorJson),
                            hotelsCategoriesJson = _stmt.getText(_colHotelsCategoriesJson),
                            checkInDateRangeFromMillis = _stmt.getLong(_colCheckInDateRangeFromMillis),
                            checkInDateRangeToMillis = _stmt.getLong(_colCheckInDateRangeToMillis),
                            priceRangeFrom = _stmt.getLong(_colPriceMin).toInt(),
                            priceRangeTo = _stmt.getLong(_colPriceMax).toInt(),
                            searchType = _stmt.getLong(_colSearchType).toInt(),
                            hotDateVariant = _stmt.getText(_colIsFlexibleDates),
                            directFlight = _stmt.getLong(_colIsDirectFlight).toInt() != 0,
                            block = _stmt.getLong(_colIsToursIncluded).toInt() != 0,
                )
                // Reads the hotel id again, as a nullable Long key for the map.
                val offerKey: Long? =
                            if (_stmt.isNull(_colOfferId)) null
                            else _stmt.getLong(_colOfferId)
                // Gives null when there is no id or when the loader left the entry empty.
                val _offer1 = if (offerKey != null) offerIdMap.get(offerKey.toLong()) else null
                // Returning here still runs the finally block, which closes the statement.
                return CriteriaWithHotel(_criteria, _offer1)
            } else {
                // An empty result gives null, which invoke passes on unchanged for variant 3.
                return null
            }
        } finally {
                // Closes the statement on every path out of the helper, including exceptions from
                // column lookup or the loader.
                _stmt.close()
        }
    }
}
