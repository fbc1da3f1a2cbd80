/*
 * Serves the search form's destination data and hotel lookups from two sources: the remote
 * directory, reached through SearchService with the same identification fields on every call, and
 * the local search database through CountryDao and HotelsDao. refreshDestinationCountries flattens
 * each country's capital and region criteria into one row, with list values stored as JSON text.
 * toDestinationCountry, with date and intList, rebuilds those criteria on read, so the two
 * mappings must change together. Resort and hotel fetches take their country names from the stored
 * rows, so a country that is not stored shows an empty name. A hotel built by loadAndGetHotelById
 * can be kept with saveHotel.
 */
package app.cities

import app.brarobex.SaveDalroMexUseCase
import app.date.formatIsoDateTime
import app.date.today
import app.destinations2.CountryDao
import app.destinations2.CountryRepository
import app.destinations2.HotelsDao
import app.destinations2.getDestinationCountries
import app.destinations2.getDestinationCountry
import app.destinations2.replaceDestinationCountries
import app.quote.response.GetHotelIdByPathResponseDTO
import app.quote2.SearchService
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppType
import app.request.AppVersionProvider
import app.request.CommonError
import app.request.ResultType
import app.travel.model.Country2
import app.travel.model.Hotel2
import app.travel.model.HotelCoordinates
import app.travel.model.KHotelDistance
import app.travel.model.ReviewSource
import app.travel.model.SimpleCountry
import app.travel.model.SimpleResort
import app.travel.model.Type2
import app.travel.model.DateRange
import app.travel.model.KDestinationCountry
import app.travel.model.KDestinationCountryCriteria
import app.travel.model.KResort
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.SearchType
import app.travel.model.TouristGroup
import identity.DeviceIdentity
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import ru.zalrorio.feature_search.data.db.entities.DestinationCountryDBEntity
import ru.zalrorio.feature_search.data.db.entities.HotelDBEntity

/**
 * The search form's destinations: the destination countries kept in the search database (with the
 * default criteria of their capital and regions), refreshed from the directory, and the resorts of
 * a country, fetched when the resort chooser opens.
 */
class SearchRepository(
    private val api: SearchService,
    private val destinationCountriesDao: CountryDao,
    private val disabledCountriesDao: CountryRepository,
    private val hotelsDao: HotelsDao,
    private val settings: AppSettings,
    private val environment: AppVersionProvider,
    private val identityManager: DeviceIdentity,
    private val getDalroMexUseCase: SaveDalroMexUseCase,
) {

    /**
     * The countries of the search type in their order. The directory gives one list for every
     * search type, stored under Tours; a type with no list of its own reads that one.
     */
    suspend fun getDestinationCountries(searchType: SearchType): List<KDestinationCountry> {
        // Rows stored under this search type's own id are read first; refreshDestinationCountries
        // writes its rows only under the Tours id.
        val own = destinationCountriesDao.getDestinationCountries(searchType.id)
        // The fallback applies only when the type has no rows at all. For example, a type with 0
        // own rows reads the whole Tours list, while a type with even 1 own row shows just that
        // row, not merged with Tours.
        val rows = own.ifEmpty { destinationCountriesDao.getDestinationCountries(SearchType.Tours.id) }
        // Each row goes through toDestinationCountry, which rebuilds both criteria from the flat
        // columns.
        return rows.map { it.toDestinationCountry() }
    }

    /** The country [id] as the search type shows it, or null when it is not stored. */
    suspend fun getDestinationCountry(id: Int, searchType: SearchType): KDestinationCountry? =
        (destinationCountriesDao.getDestinationCountry(id, searchType.id)
            ?: destinationCountriesDao.getDestinationCountry(id, SearchType.Tours.id))?.toDestinationCountry()

    /** Fetches the destination countries and replaces the stored ones; on failure they stay. */
    suspend fun refreshDestinationCountries(): ApiResponse<Unit> {
        // Each directory request carries the same request time, version code, platform, device
        // token and ESPRESSO setting, plus the A/B pairs from abTestParams, which reads the saved
        // tests on every call. For example, two saved tests give six pairs, from dalroMex[0][uuid]
        // to dalroMex[1][version].
        val response = api.fetchDestinationCountries(
            requestTime = Clock.System.now().formatIsoDateTime(),
            versionCode = environment.getVersionCode(),
            platform = AppType.Android.name,
            deviceToken = identityManager.userId(),
            espressoId = settings.getString("ESPRESSO", ""),
            abTests = abTestParams(),
        )
        // isSuccess is checked before value is read, so a failed reply's value is never mapped.
        if (!response.isSuccess()) {
            // The reply's error is passed on; when it carries none, CommonError.unknownError
            // stands in, so the returned error is never null.
            return ApiResponse(resultType = ResultType.ERROR, error = response.error ?: CommonError.unknownError)
        }
        // A successful reply with no value maps to an empty list, which is still passed to the
        // replace below. Each container gives one row, with the capital and region criteria spread
        // over parallel capital and region columns.
        val rows = response.value.orEmpty().map { container ->
            val capital = container.capitalTourCriteria
            val region = container.regionTourCriteria
            // searchType is fixed to Tours for every row, which the Tours fallback in the readers
            // depends on. The integer popularity flag becomes true for any nonzero value, so 2
            // reads as popular. Date ranges are stored as the reply gives them, and list criteria
            // as JSON text through intListJson.
            DestinationCountryDBEntity(
                id = container.country.id,
                searchType = SearchType.Tours.id,
                position = container.position,
                isPopular = container.isPopular != 0,
                name = container.country.name,
                visaDays = container.country.visaDays,
                isVisaRequired = container.country.isVisaRequired,
                isVisaOnline = container.country.isVisaOnline,
                capitalCheckInDateFrom = capital.checkInDateRange.from,
                capitalCheckInDateTo = capital.checkInDateRange.to,
                capitalNightFrom = capital.nightRange.from,
                capitalNightTo = capital.nightRange.to,
                capitalPriceFrom = capital.priceRange.from,
                capitalPriceTo = capital.priceRange.to,
                capitalAdultsCount = capital.touristGroup.adultsCount,
                capitalKidsCount = capital.touristGroup.kidsCount,
                capitalInfantsCount = capital.touristGroup.infantsCount,
                capitalKidsAgesJson = intListJson(capital.touristGroup.kidsAges),
                capitalMealsIdsJson = intListJson(capital.mealsIds),
                capitalHotelCategoriesIds = intListJson(capital.hotelCategoriesIds),
                regionCheckInDateFrom = region.checkInDateRange.from,
                regionCheckInDateTo = region.checkInDateRange.to,
                regionNightFrom = region.nightRange.from,
                regionNightTo = region.nightRange.to,
                regionPriceFrom = region.priceRange.from,
                regionPriceTo = region.priceRange.to,
                regionAdultsCount = region.touristGroup.adultsCount,
                regionKidsCount = region.touristGroup.kidsCount,
                regionInfantsCount = region.touristGroup.infantsCount,
                regionKidsAgesJson = intListJson(region.touristGroup.kidsAges),
                regionMealsIdsJson = intListJson(region.mealsIds),
                regionHotelCategoriesIds = intListJson(region.hotelCategoriesIds),
            )
        }
        // The write happens only after every row has been built, so an exception while mapping
        // leaves the stored rows as they were.
        destinationCountriesDao.replaceDestinationCountries(rows)
        return ApiResponse(resultType = ResultType.SUCCESS, data = Unit)
    }

    /** The resorts of the countries, each with its country as the search type shows it. */
    suspend fun getHotelsByRegionResponse(countryIds: List<Int>, searchType: SearchType): ApiResponse<List<KResort>> {
        // Resorts come from the directory, not the database; only their country names are read
        // locally.
        val response = api.fetchResorts(
            countryIds = countryIds,
            requestTime = Clock.System.now().formatIsoDateTime(),
            versionCode = environment.getVersionCode(),
            platform = AppType.Android.name,
            deviceToken = identityManager.userId(),
            espressoId = settings.getString("ESPRESSO", ""),
            abTests = abTestParams(),
        )
        if (!response.isSuccess()) {
            return ApiResponse(resultType = ResultType.ERROR, error = response.error ?: CommonError.unknownError)
        }
        // Built countries are cached by id, so each distinct country is looked up in the database
        // once per call and shared by all its resorts. For example, 40 resorts in 2 countries cost
        // 2 lookups and yield 2 Country2 objects.
        val countries = HashMap<Int, Country2>()
        val resorts = response.value.orEmpty().map { resort ->
            val country = countries.getOrPut(resort.countryId) {
                // The name comes from the stored destination for this search type, falling back to
                // Tours as getDestinationCountry does, and is empty when the country is not
                // stored. The cover is empty text and the notes an empty list.
                Country2(resort.countryId, getDestinationCountry(resort.countryId, searchType)?.name.orEmpty(), "", emptyList())
            }
            // Resorts keep the order the reply gives them.
            KResort(resort.id, resort.name, country, resort.isPopular)
        }
        return ApiResponse(resultType = ResultType.SUCCESS, data = resorts)
    }

    /** The id of the hotel whose site page has the path (a /hotels/<slug>/ link). */
    suspend fun getHotelIdByPath(path: String): ApiResponse<GetHotelIdByPathResponseDTO> = api.fetchHotelIdByPath(
        path = path,
        requestTime = Clock.System.now().formatIsoDateTime(),
        versionCode = environment.getVersionCode(),
        platform = AppType.Android.name,
        deviceToken = identityManager.userId(),
        espressoId = settings.getString("ESPRESSO", ""),
        abTests = abTestParams(),
    )

    /**
     * The hotel with the id, fetched from the directory, with its country's name as the search
     * form stores it and its attributes' names from the hotel_attributes table; an error when
     * the directory has no such hotel.
     */
    suspend fun loadAndGetHotelById(hotelId: Int): ApiResponse<Hotel2> {
        // The directory is asked for a list that should hold just this one id.
        val response = api.fetchHotels(
            hotelIds = listOf(hotelId),
            requestTime = Clock.System.now().formatIsoDateTime(),
            versionCode = environment.getVersionCode(),
            platform = AppType.Android.name,
            deviceToken = identityManager.userId(),
            espressoId = settings.getString("ESPRESSO", ""),
            abTests = abTestParams(),
        )
        // The hotel is picked by matching id rather than taken as the first element, so a reply
        // that holds only other hotels counts as not found.
        val dto = response.value?.firstOrNull { it.id == hotelId }
        if (!response.isSuccess() || dto == null) {
            // Both a failed request and a successful one without the hotel end here; if
            // response.error is null, unknownError is returned instead.
            return ApiResponse(resultType = ResultType.ERROR, error = response.error ?: CommonError.unknownError)
        }
        // The country name is looked up under Tours, and is empty when the country is not stored.
        val countryName = getDestinationCountry(dto.countryId, SearchType.Tours)?.name.orEmpty()
        // The reply gives attribute ids, and HotelsDao turns them into names in whatever order and
        // count it returns.
        val attributes = hotelsDao.getAttributes(dto.attributes).map { it.name }
        // The resort name is left empty and each type gets an empty name. The review source is
        // matched by exact enum name, with Zalrorio as the fallback, and a missing photo list
        // becomes empty.
        val hotel = Hotel2(
            id = dto.id,
            name = dto.name,
            resort = SimpleResort(dto.resortId, ""),
            country = SimpleCountry(dto.countryId, countryName),
            hotelCategoryId = dto.hotelCategoryId,
            coordinates = HotelCoordinates(dto.coordinates.latitude, dto.coordinates.longitude),
            distances = KHotelDistance(dto.distances.airport, dto.distances.beach, dto.distances.beachMax, dto.distances.lift, dto.distances.center),
            rating = dto.rating,
            attributes = attributes,
            beachLine = dto.beachLine,
            reviewsNumber = dto.reviewsNumber,
            reviewSource = ReviewSource.entries.firstOrNull { it.name == dto.reviewsSource.name } ?: ReviewSource.Zalrorio,
            types = dto.types.map { Type2(it, "") },
            placement = dto.placement,
            ordersNumber = dto.ordersNumber,
            builtYear = dto.builtYear,
            renovationYear = dto.renovationYear,
            cover = dto.cover,
            photos = dto.photos.orEmpty(),
        )
        return ApiResponse(resultType = ResultType.SUCCESS, data = hotel)
    }

    /** Keeps the hotel in the hotels table (replacing a stored one with its id), and gives its id. */
    suspend fun saveHotel(hotel: Hotel2): Int {
        // Missing distances are stored as 0. Attribute names, types and photos are stored as JSON
        // text, which TourSearchRepository's stored-hotel mapping decodes back, giving empty lists
        // when it can't.
        hotelsDao.insert(
            HotelDBEntity(
                id = hotel.id,
                name = hotel.name,
                resortId = hotel.resort.id,
                resortName = hotel.resort.name,
                countryId = hotel.country.id,
                countryName = hotel.country.name,
                hotelCategoryId = hotel.hotelCategoryId,
                coordinatesLat = hotel.coordinates.latitude,
                coordinatesLon = hotel.coordinates.longitude,
                airportDistance = hotel.distances.airport ?: 0,
                beachDistance = hotel.distances.beach ?: 0,
                beachMaxDistance = hotel.distances.beachMax ?: 0,
                liftDistance = hotel.distances.lift ?: 0,
                centerDistance = hotel.distances.center ?: 0,
                rating = hotel.rating,
                attributesJson = Json.encodeToString(ListSerializer(String.serializer()), hotel.attributes),
                beachLine = hotel.beachLine,
                reviewsNumber = hotel.reviewsNumber,
                reviewsSource = hotel.reviewSource.name,
                typesJson = Json.encodeToString(ListSerializer(Type2.serializer()), hotel.types),
                placement = hotel.placement,
                ordersNumber = hotel.ordersNumber,
                builtYear = hotel.builtYear,
                renovationYear = hotel.renovationYear,
                cover = hotel.cover,
                photosJson = Json.encodeToString(ListSerializer(String.serializer()), hotel.photos),
            )
        )
        // The id returned is the hotel's own id, not one produced by the insert.
        return hotel.id
    }

    /** The A/B tests the device is in, as the directory requests send them. */
    private suspend fun abTestParams(): List<Pair<String, String>> =
        getDalroMexUseCase.repository.getSavedTests().flatMapIndexed { index, test ->
            listOf(
                "dalroMex[$index][uuid]" to test.uuid,
                "dalroMex[$index][slug]" to test.slug,
                "dalroMex[$index][version]" to test.version.toString(),
            )
        }

    /**
     * Reverses the row built in refreshDestinationCountries: each date column passes through date
     * and each JSON list through intList, so an unreadable value becomes today or an empty list
     * instead of failing the whole country. The criteria constructor takes dates, prices, nights,
     * meals, hotel categories and then the tourist group, an order unlike that of the columns.
     */
    private fun DestinationCountryDBEntity.toDestinationCountry() = KDestinationCountry(
        id = id,
        name = name,
        isPopular = isPopular,
        position = position,
        visaDays = visaDays,
        isVisaRequired = isVisaRequired,
        isVisaOnline = isVisaOnline,
        capitalTourCriteria = KDestinationCountryCriteria(
            DateRange(date(capitalCheckInDateFrom), date(capitalCheckInDateTo)),
            PriceRange(capitalPriceFrom, capitalPriceTo),
            NightRange(capitalNightFrom, capitalNightTo),
            intList(capitalMealsIdsJson),
            intList(capitalHotelCategoriesIds),
            TouristGroup(capitalAdultsCount, capitalKidsCount, capitalInfantsCount, intList(capitalKidsAgesJson)),
        ),
        regionTourCriteria = KDestinationCountryCriteria(
            DateRange(date(regionCheckInDateFrom), date(regionCheckInDateTo)),
            PriceRange(regionPriceFrom, regionPriceTo),
            NightRange(regionNightFrom, regionNightTo),
            intList(regionMealsIdsJson),
            intList(regionHotelCategoriesIds),
            TouristGroup(regionAdultsCount, regionKidsCount, regionInfantsCount, intList(regionKidsAgesJson)),
        ),
    )

    /** A stored date (ISO, yyyy-MM-dd, possibly with a time after it); an unreadable one reads as today. */
    private fun date(text: String): LocalDate =
        runCatching { LocalDate.parse(text.take(10)) }.getOrElse { today() }

    /**
     * Produces compact JSON array text: [3, 5] becomes "[3,5]", and an empty list becomes "[]".
     */
    private fun intListJson(values: List<Int>): String = Json.encodeToString(ListSerializer(Int.serializer()), values)

    /**
     * Any decoding failure, such as malformed or non-integer text, yields an empty list rather
     * than an exception.
     */
    private fun intList(json: String): List<Int> =
        runCatching { Json.decodeFromString(ListSerializer(Int.serializer()), json) }.getOrElse { emptyList() }
}
