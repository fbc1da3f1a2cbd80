package push

import android.net.Uri
import app.cities.SearchRepository
import app.cities.TourSearchRemoteSource
import app.cities.TourSearchRepository
import app.criteria.CriteriaRepository
import app.deeplink.CriteriaDestination
import app.deeplink.DeepLinkDestination
import app.deeplink.EmptyItem
import app.deeplink.ErrorDestination
import app.deeplink.SearchDestination
import app.deeplink.TokenFound
import app.deeplink.ToursDestination
import app.di.AppContainerHolder
import app.travel.model.AccessType
import app.travel.model.City2
import app.travel.model.Country2
import app.travel.model.DateRange
import app.travel.model.Hotel2
import app.travel.model.HotelAvailability
import app.travel.model.KHotelCategory
import app.travel.model.KOperator
import app.travel.model.KResort
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.Room2
import app.travel.model.SearchType
import app.travel.model.Tour3
import app.travel.model.TourTypeEnum
import app.travel.model.TouristGroup
import criteria.defaultTourCriteria
import kotlinx.datetime.LocalDate

/**
 * Turns a site link or a deferred deep link into what the main screen opens. A link with a
 * token (?token=, the set-password and finish-registration letters) goes to the price-watch tab's
 * set-password step. A site search (/search, /hotels/search, /railways/search) carries its
 * criteria as ids in the names of the program's own search requests (departureCity, countries[],
 * resorts[], meals[], hotelCategories[], checkInDateRange[from]/[to] as yyyy-MM-dd,
 * nightRange[from]/[to], touristGroup[adults]/[kids]/[infants]/[kidsAges][]); they are stored and
 * their results open. A hotel link as the hotel page shares it
 * (/goto/hotel/<id>#?fromCity=..&dateFrom=dd.MM.yyyy..&ages=7.1&meal=2.5) opens that hotel over
 * the results of its criteria, the hotel fetched from the directory; a site hotel page
 * (/hotels/<slug>/) opens its hotel, whose id the server gives for the path. Names are not in a
 * search link, so those criteria carry ids only. A shared tour link
 * (/hotel/<id>/tourPage or /railwaysTourPage, ?identities[]=<tour>...) opens the hotel's page with
 * those tours (when the tour is gone, with the criteria that find it). Other links leave the main
 * screen as it is.
 */
class DeeplinkHandler {
    suspend fun actionToDeeplink(uri: Uri): DeepLinkDestination {
        val token = if (uri.isHierarchical) uri.getQueryParameter("token") else null
        if (!token.isNullOrEmpty()) {
            return TokenFound(token)
        }
        if (!uri.isHierarchical) return EmptyItem.INSTANCE
        val segments = uri.pathSegments
        val hotel = segments.indexOf("goto").takeIf { it >= 0 && segments.getOrNull(it + 1) == "hotel" }
            ?.let { segments.getOrNull(it + 2)?.toIntOrNull() }
        if (hotel != null) return CriteriaDestination(hotelCriteria(hotel, params(uri.encodedFragment)), null)
        if (segments.firstOrNull() == "hotels" && segments.getOrNull(1).let { it != null && it != "search" }) {
            val id = search().getHotelIdByPath(uri.path.orEmpty()).value?.hotelId ?: return EmptyItem.INSTANCE
            return CriteriaDestination(hotelCriteria(id, emptyMap()), null)
        }
        if (segments.size == 3 && segments[0] == "hotel" && segments[2].let { it == "tourPage" || it == "railwaysTourPage" }) {
            return sharedTours(params(uri.encodedQuery)["identities[]"].orEmpty())
        }
        val type = when (uri.path?.trimEnd('/')) {
            "/search" -> SearchType.Tours
            "/hotels/search" -> SearchType.Hotels
            "/railways/search" -> SearchType.RailwaysTours
            else -> return EmptyItem.INSTANCE
        }
        val repository = requireNotNull(AppContainerHolder.koinApplication).koin
            .get<CriteriaRepository>(CriteriaRepository::class, null, null)
        return SearchDestination(repository.saveCriteria(searchCriteria(type, params(uri.encodedQuery))), type, null)
    }

    /** The criteria of a site search; what the link leaves out stays as a new search form has it. */
    private fun searchCriteria(type: SearchType, p: Map<String, List<String>>) = defaultTourCriteria(type).run {
        copy(
            departureCity = p.int("departureCity")?.let { City2(it, "") } ?: departureCity,
            countries = (p.ints("countries[]") + p.ints("country")).map { Country2(it, "", "", emptyList()) },
            resorts = p.ints("resorts[]").map { KResort(it, "", Country2.EMPTY, false) },
            meals = p.ints("meals[]").map { Meal2(it, "", "") },
            hotelsCategories = p.ints("hotelCategories[]").map { KHotelCategory(it, "") },
            nightRange = NightRange(p.int("nightRange[from]") ?: nightRange.from, p.int("nightRange[to]") ?: nightRange.to),
            touristGroup = TouristGroup(
                p.int("touristGroup[adults]") ?: touristGroup.adultsCount,
                p.int("touristGroup[kids]") ?: 0,
                p.int("touristGroup[infants]") ?: 0,
                p.ints("touristGroup[kidsAges][]"),
            ),
            checkInDateRange = DateRange(
                p.date("checkInDateRange[from]") ?: checkInDateRange.from,
                p.date("checkInDateRange[to]") ?: p.date("checkInDateRange[from]") ?: checkInDateRange.to,
            ),
        )
    }

    /**
     * The tours of a shared tour link: the first one loaded by its id opens the search of its own
     * fields (price 0..1500000), with a copy of it under each shared id; without it, the criteria
     * that find it (sharedCriteria).
     */
    private suspend fun sharedTours(ids: List<String>): DeepLinkDestination {
        val tourId = ids.firstOrNull() ?: return ErrorDestination()
        val tour = requireNotNull(AppContainerHolder.koinApplication).koin
            .get<TourSearchRemoteSource>(TourSearchRemoteSource::class, null, null).loadTourById(tourId).value
            ?: return sharedCriteria(ids)
        val criteria = defaultTourCriteria(SearchType.Tours).copy(
            departureCity = tour.departureCity,
            countries = listOf(tour.country),
            nightRange = NightRange(tour.tourNights, tour.tourNights),
            touristGroup = tour.touristGroup,
            resorts = listOf(tour.resort),
            hotel = tour.hotel,
            meals = listOf(tour.meal),
            hotelsCategories = listOf(tour.hotelCategory),
            operator = tour.operator,
            checkInDateRange = DateRange(tour.checkInDate, tour.checkInDate),
            priceRange = PriceRange(0, 1500000),
        )
        return ToursDestination(criteria, ids.map { tour.copy(id = it) })
    }

    /**
     * A shared tour that can't be loaded opens the criteria that find it (the first id without a
     * "!"), with a tour made of the criteria alone under each shared id; without them, an error.
     */
    private suspend fun sharedCriteria(ids: List<String>): DeepLinkDestination {
        val tourId = ids.firstOrNull { !it.contains("!") }
        if (tourId.isNullOrEmpty()) return ErrorDestination()
        val criteria = requireNotNull(AppContainerHolder.koinApplication).koin
            .get<TourSearchRepository>(TourSearchRepository::class, null, null).loadTourCriteriaByTourId(tourId).value
            ?: return ErrorDestination()
        val nights = criteria.nightRange.from
        val tour = Tour3(
            "", 0, criteria.checkInDateRange.from, criteria.touristGroup, HotelAvailability.entries[0], false, 0,
            Room2.EMPTY, Meal2.EMPTY, criteria.countries.firstOrNull() ?: Country2.EMPTY,
            criteria.resorts.firstOrNull() ?: KResort.EMPTY, criteria.hotel ?: Hotel2.EMPTY, KHotelCategory.EMPTY,
            criteria.operator ?: KOperator.EMPTY, emptyList(), false, 0, nights, nights, criteria.departureCity, 0,
            AccessType.Public, TourTypeEnum.Regular, false, emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(),
        )
        return ToursDestination(criteria, ids.map { tour.copy(id = it) })
    }

    private fun search() = requireNotNull(AppContainerHolder.koinApplication).koin
        .get<SearchRepository>(SearchRepository::class, null, null)

    /**
     * The criteria of a shared hotel link, with the hotel as the directory gives it (only its id
     * when it can't be had); ages over one are kids, the others infants.
     */
    private suspend fun hotelCriteria(hotelId: Int, p: Map<String, List<String>>) = defaultTourCriteria(SearchType.Tours).run {
        val ages = p.dotted("ages")
        copy(
            departureCity = p.int("fromCity")?.let { City2(it, "") } ?: departureCity,
            hotel = search().loadAndGetHotelById(hotelId).value ?: Hotel2.EMPTY.copy(id = hotelId),
            meals = p.dotted("meal").map { Meal2(it, "", "") },
            nightRange = NightRange(p.int("nightFrom") ?: nightRange.from, p.int("nightTo") ?: nightRange.to),
            touristGroup = TouristGroup(
                p.int("adults") ?: touristGroup.adultsCount,
                ages.count { it > 1 },
                ages.count { it <= 1 },
                ages.filter { it > 1 },
            ),
            checkInDateRange = DateRange(
                p.dayMonthYear("dateFrom") ?: checkInDateRange.from,
                p.dayMonthYear("dateTo") ?: p.dayMonthYear("dateFrom") ?: checkInDateRange.to,
            ),
            priceRange = PriceRange(p.int("priceFrom") ?: priceRange.from, p.int("priceTo") ?: priceRange.to),
        )
    }

    /** Query pairs by name; an indexed name such as resorts[0] is read as resorts[]. */
    private fun params(query: String?): Map<String, List<String>> =
        query.orEmpty().removePrefix("?").split('&').filter { '=' in it }.groupBy(
            { Uri.decode(it.substringBefore('=')).replace(Regex("\\[\\d+]$"), "[]") },
            { Uri.decode(it.substringAfter('=')) },
        )

    private fun Map<String, List<String>>.int(name: String) = get(name)?.firstOrNull()?.toIntOrNull()

    private fun Map<String, List<String>>.ints(name: String) = get(name).orEmpty().mapNotNull { it.toIntOrNull() }

    private fun Map<String, List<String>>.dotted(name: String) =
        get(name)?.firstOrNull().orEmpty().split('.').mapNotNull { it.toIntOrNull() }

    private fun Map<String, List<String>>.date(name: String) =
        get(name)?.firstOrNull()?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

    private fun Map<String, List<String>>.dayMonthYear(name: String) =
        dotted(name).takeIf { it.size == 3 }?.let { (d, m, y) -> runCatching { LocalDate(y, m, d) }.getOrNull() }
}
