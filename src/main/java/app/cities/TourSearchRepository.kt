/*
 * Reads the stored search criteria straight from the tour_criteria table with hand-written SQL on
 * the HotelLoader's database, and fetches shared-tour criteria from the directory. Each read runs
 * inside performSuspending. readCriteria turns each row into a pair of criteria, with the hotel
 * left null, and hotel id. The statement is then closed, and the hotel ids are gathered in a
 * HotelIdMap that loadHotels fills on the same connection. The stored hotels are then copied into
 * the criteria. A row that fails to decode is treated as absent rather than failing the read.
 */
package app.cities

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.advert.ApiUrls
import app.brarobex.SaveDalroMexUseCase
import app.date.formatIsoDateTime
import app.collection.HotelIdMap
import app.destinations2.HotelLoader
import app.destinations2.HotelsDao
import app.quote2.TourCriteriaRepository
import app.request.ApiResponse
import app.request.AppType
import app.request.CommonError
import app.request.ResultType
import app.request.AppSettings
import app.request.AppVersionProvider
import app.search7.SearchLauncher
import app.travel.model.City2
import app.travel.model.Country2
import app.travel.model.DateRange
import app.travel.model.DateVariant
import app.travel.model.HotelCoordinates
import app.travel.model.Hotel2
import app.travel.model.KHotelCategory
import app.travel.model.KHotelDistance
import app.travel.model.KOperator
import app.travel.model.KResort
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.Attribute2
import app.travel.model.Photo
import app.travel.model.PriceRange
import app.travel.model.ReviewSource
import app.travel.model.SearchType
import app.travel.model.SimpleCountry
import app.travel.model.SimpleResort
import app.travel.model.TourCriteria2
import app.travel.model.TouristGroup
import app.travel.model.Type2
import identity.DeviceIdentity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity
import app.experiment.toAbTestPairs

/**
 * The search criteria kept in the search database (the tour_criteria table, with the hotels it
 * refers to in the hotels table): the criteria a search form opens on; and the criteria that find
 * a shared tour (the tour-criteria request).
 */
class TourSearchRepository(
    private val tourCriteriaDao: HotelLoader,
    private val hotelsDao: HotelsDao,
    private val api: TourCriteriaRepository,
    private val getDalroMexUseCase: SaveDalroMexUseCase,
    private val settings: AppSettings,
    private val environment: AppVersionProvider,
    private val identityManager: DeviceIdentity,
) {
    /**
     * Unknown keys are ignored, so JSON stored by a model with more fields still decodes; a
     * missing key without a default still fails.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The criteria that find the tour with the id (a shared tour link's identity), with the request's common fields. */
    suspend fun loadTourCriteriaByTourId(tourId: String): ApiResponse<TourCriteria2> {
        // The arguments are positional, so their order must match fetchTourCriteria's parameters:
        // tour id, API key, request time, version code, platform, device token, the ESPRESSO
        // setting, and then the saved A/B tests as pairs.
        val response = api.fetchTourCriteria(
            tourId,
            ApiUrls.API_KEY,
            Clock.System.now().formatIsoDateTime(),
            environment.getVersionCode(),
            AppType.Android.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
            getDalroMexUseCase.repository.getSavedTests().toAbTestPairs(),
        )
        val dto = response.value
        // A success with no value is also treated as an error.
        if (!response.isSuccess() || dto == null) {
            // unknownError stands in when the response carries no error of its own.
            return ApiResponse(resultType = ResultType.ERROR, error = response.error ?: CommonError.unknownError)
        }
        // Attribute ids from the reply's hotel are turned into names here, because toCriteria
        // takes names rather than ids.
        val attributes = hotelsDao.getAttributes(dto.hotel.attributes).map { it.name }
        return ApiResponse(resultType = ResultType.SUCCESS, data = dto.toCriteria(attributes))
    }

    /** The stored criteria with the id, or null when there are none (or they can't be read). */
    suspend fun getTourCriteriaById(id: Int): TourCriteria2? =
        performSuspending(tourCriteriaDao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM tour_criteria WHERE criteriaId = ?")
            // The finally block closes the statement even when binding or reading throws; only the
            // first matching row is read.
            val row = try {
                // SQLite parameter indexes start at 1.
                statement.bindLong(1, id.toLong())
                // No row, or a row that readCriteria can't decode, gives null.
                if (statement.step()) statement.readCriteria() else null
            } finally {
                statement.close()
            }
            row?.let { criteria ->
                val hotelId = criteria.second
                // Criteria saved without a hotel skip the hotel load.
                if (hotelId == null) {
                    criteria.first
                } else {
                    // The map is keyed by hotel id with a null value, and loadHotels fills the
                    // value for each id it finds. An id with no hotel row keeps its null value,
                    // and the criteria end up without a hotel.
                    val hotels = HotelIdMap(1)
                    hotels.put(hotelId.toLong(), null)
                    // The same connection is used, so the hotel is read within the same
                    // performSuspending block as the criteria.
                    tourCriteriaDao.loadHotels(connection, hotels)
                    // copy replaces the null hotel that readCriteria set.
                    criteria.first.copy(hotel = hotels.get(hotelId.toLong())?.toHotel())
                }
            }
        }

    /** The stored criteria of the search type, newest first (rows that can't be read are left out). */
    suspend fun getAllCriteria(type: SearchType): List<TourCriteria2> =
        performSuspending(tourCriteriaDao.database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM tour_criteria WHERE searchType = ? ORDER BY searchTimeMillis DESC")
            // The statement is closed before any hotel is loaded.
            val rows = try {
                statement.bindLong(1, type.id.toLong())
                val rows = ArrayList<Pair<TourCriteria2, Int?>>()
                // Rows that readCriteria can't decode are skipped, and the rest keep the query's
                // newest-first order.
                while (statement.step()) {
                    statement.readCriteria()?.let { rows.add(it) }
                }
                rows
            } finally {
                statement.close()
            }
            // The map holds one entry per distinct hotel id. For example, 5 rows where 3 refer to
            // hotel 42 and 2 have no hotel give a single key, and one loaded hotel serves three
            // rows.
            val hotels = HotelIdMap(rows.size)
            rows.forEach { (_, hotelId) -> if (hotelId != null) hotels.put(hotelId.toLong(), null) }
            // All referenced hotels are loaded in one call rather than one call per row.
            tourCriteriaDao.loadHotels(connection, hotels)
            // Each row takes its hotel from the filled map, and a hotel missing from the table
            // leaves that row without one.
            rows.map { (criteria, hotelId) ->
                if (hotelId == null) criteria else criteria.copy(hotel = hotels.get(hotelId.toLong())?.toHotel())
            }
        }

    /** Stores the criteria as a new row and gives its id. */
    suspend fun saveCriteria(criteria: TourCriteria2): Int = SearchLauncher(tourCriteriaDao).save(criteria)

    /** The id the tour page's criteria are stored under, which its checkout is opened with. */
    suspend fun getCriteriaCount(criteria: TourCriteria2): Int = saveCriteria(criteria)

    /** The stored hotel [id] (the hotels table), or null when it is not stored. */
    suspend fun getHotel(id: Int): Hotel2? =
        performSuspending(tourCriteriaDao.database, true, false) { connection ->
            val hotels = HotelIdMap(1)
            // This is the same lookup the criteria reads use, with a single id.
            hotels.put(id.toLong(), null)
            tourCriteriaDao.loadHotels(connection, hotels)
            // Null when the hotels table has no row with this id.
            hotels.get(id.toLong())?.toHotel()
        }

    /** The criteria of the row the statement stands on (without their hotel), and the hotel's id. */
    private fun SQLiteStatement.readCriteria(): Pair<TourCriteria2, Int?>? = runCatching {
        // Each helper finds its column by name on every call. A missing column makes
        // getColumnIndexOrThrow throw, and runCatching turns that into a null row.
        fun int(name: String) = getLong(getColumnIndexOrThrow(this, name)).toInt()
        fun long(name: String) = getLong(getColumnIndexOrThrow(this, name))
        fun text(name: String) = getText(getColumnIndexOrThrow(this, name))
        fun isNull(name: String) = isNull(getColumnIndexOrThrow(this, name))
        // Read first so the enum lookup below can compare against it; an id that no SearchType has
        // falls back to Tours.
        val searchTypeId = int("searchType")
        // Check-in dates are stored as epoch milliseconds and read as dates in the device's
        // current time zone. hotDateVariant must name a DateVariant constant, or valueOf throws
        // and the row is dropped. The flag columns are true for any nonzero value, and the callers
        // fill in the hotel.
        TourCriteria2(
            id = int("criteriaId"),
            departureCity = City2(int("cityId"), text("cityName")),
            countries = decode(ListSerializer(Country2.serializer()), text("countriesJson")),
            nightRange = NightRange(int("nightRangeFrom"), int("nightRangeTo")),
            touristGroup = TouristGroup(
                int("adultsCount"), int("kidsCount"), int("infantsCount"),
                decode(ListSerializer(Int.serializer()), text("kidsAgesJson")),
            ),
            resorts = decode(ListSerializer(KResort.serializer()), text("resortsJson")),
            meals = decode(ListSerializer(Meal2.serializer()), text("mealsJson")),
            hotel = null,
            hotelsCategories = decode(ListSerializer(KHotelCategory.serializer()), text("hotelsCategoriesJson")),
            operator = if (isNull("operatorJson")) null else decode(KOperator.serializer(), text("operatorJson")),
            checkInDateRange = DateRange(date(long("checkInDateRangeFromMillis")), date(long("checkInDateRangeToMillis"))),
            priceRange = PriceRange(int("priceRangeFrom"), int("priceRangeTo")),
            hotDateVariant = DateVariant.valueOf(text("hotDateVariant")),
            searchType = SearchType.entries.firstOrNull { it.id == searchTypeId } ?: SearchType.Tours,
            directFlight = long("directFlight") != 0L,
            block = long("block") != 0L,
        ) to (if (isNull("hotelId")) null else int("hotelId"))
    }.getOrNull()

    /**
     * All stored JSON is decoded with the json configured above; a failure throws, and the callers
     * catch it with runCatching.
     */
    private fun <T> decode(serializer: KSerializer<T>, text: String): T = json.decodeFromString(serializer, text)

    /**
     * The same millisecond value can give different dates in different zones; a moment just after
     * midnight UTC reads as the previous day in a zone behind UTC.
     */
    private fun date(millis: Long) =
        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date

    /** A stored hotel as the criteria keep it. */
    private fun HotelDBEntity.toHotel() = Hotel2(
        id = id,
        name = name,
        resort = SimpleResort(resortId, resortName),
        country = SimpleCountry(countryId, countryName),
        hotelCategoryId = hotelCategoryId,
        coordinates = HotelCoordinates(coordinatesLat, coordinatesLon),
        distances = KHotelDistance(airportDistance, beachDistance, beachMaxDistance, liftDistance, centerDistance),
        rating = rating,
        attributes = runCatching { decode(ListSerializer(String.serializer()), attributesJson) }.getOrElse { emptyList() },
        beachLine = beachLine,
        reviewsNumber = reviewsNumber,
        reviewSource = ReviewSource.entries.firstOrNull { it.name.equals(reviewsSource, ignoreCase = true) } ?: ReviewSource.Zalrorio,
        types = runCatching { decode(ListSerializer(Type2.serializer()), typesJson) }.getOrElse { emptyList() },
        placement = placement,
        ordersNumber = ordersNumber,
        builtYear = builtYear,
        renovationYear = renovationYear,
        cover = cover,
        photos = runCatching { decode(ListSerializer(String.serializer()), photosJson) }.getOrElse { emptyList() },
    )
}
