/*
 * Converts the tour-by-id and tour-criteria replies into the app's models. toTour and toCriteria
 * each build one Country2 and pass it to both the resort and the hotel mapping. Both share
 * toHotel, which takes the resort and country names from the reply and the attribute names from
 * the caller; TourSearchRepository looks those names up in HotelsDao before calling toCriteria.
 * Several enums are converted by position, so the reply's enums and the app's must declare their
 * constants in the same order, while DescriptionStatus goes by name instead. Date and date-time
 * strings are parsed strictly, so a malformed one throws out of the whole conversion.
 */
package app.cities

import api.models.FlightDTO
import api.models.HotelDTO
import api.models.LegDTO
import api.models.RoomDescriptionStatusDTO
import api.models.TourCriteriaDTO
import api.models.TourDTO
import app.travel.model.AccessType
import app.travel.model.City2
import app.travel.model.DateRange
import app.travel.model.Country2
import app.travel.model.DescriptionStatus
import app.travel.model.Flight
import app.travel.model.Hotel2
import app.travel.model.HotelAvailability
import app.travel.model.HotelCoordinates
import app.travel.model.KHotelCategory
import app.travel.model.KHotelDistance
import app.travel.model.KOperator
import app.travel.model.KResort
import app.travel.model.Leg2
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.ReviewSource
import app.travel.model.Room2
import app.travel.model.Route2
import app.travel.model.SimpleCountry
import app.travel.model.SimpleResort
import app.travel.model.Tour3
import app.travel.model.TourCriteria2
import app.travel.model.TourTypeEnum
import app.travel.model.TouristGroup
import app.travel.model.Type2
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/*
 * The tour reply (the tour-by-id request) as the tour the deep links open: Tour3 holds TourDTO's
 * fields in their order; the hotel's attributes come by name. The first payment definitions, legs, tariffs, airlines, airports and
 * transfers stay as the reply gives them (Tour3 holds them untyped, and the readers map them).
 */
internal fun TourDTO.toTour(hotelAttributes: List<String>): Tour3 {
    // Built once so the tour's country and its resort share the same Country2, and the hotel takes
    // its name from it.
    val tourCountry = Country2(country.id, country.name, country.cover, country.notes)
    // HotelAvailability, AccessType and TourTypeEnum are taken by ordinal: a reply constant at
    // position 2 maps to the app constant at position 2, and a position past the end of the app
    // enum throws IndexOutOfBoundsException. Room photos keep only their URLs, and each room tag
    // keeps its text, with a missing text read as empty.
    return Tour3(
        id = id,
        price = price,
        checkInDate = LocalDate.parse(checkInDate),
        touristGroup = TouristGroup(touristGroup.adultsCount, touristGroup.kidsCount, touristGroup.infantsCount, touristGroup.kidsAges),
        hotelAvailable = HotelAvailability.entries[hotelAvailable.ordinal],
        isMedicalInsurance = medicalInsurance,
        maxHistoricalPrice = maxHistoricalPrice,
        room = Room2(
            room.id, room.name, room.beds, room.extraBeds, room.standardName, room.description,
            room.photos.map { it.url }, room.hotelId, room.descriptionStatus.toDescriptionStatus(), room.category,
            room.tags?.mapValues { it.value.text.orEmpty() }, room.source,
        ),
        meal = Meal2(meal.id, meal.code, meal.name),
        country = tourCountry,
        resort = KResort(resort.id, resort.name, tourCountry, resort.isPopular),
        hotel = hotel.toHotel(resort.name, tourCountry.name, hotelAttributes),
        hotelCategory = KHotelCategory(hotelCategory.id, hotelCategory.name),
        operator = KOperator(operator.id, operator.name, operator.nameRu, operator.cover),
        firstPaymentDefinitions = firstPaymentDefinitions,
        isCashbackAvailable = cashbackAvailable,
        discount = discount,
        tourNights = nights.tour,
        hotelNights = nights.hotel,
        departureCity = City2(departureCity.id, departureCity.name),
        oilTax = oilTax,
        transferType = AccessType.entries[transferType.ordinal],
        flightType = TourTypeEnum.entries[flightType.ordinal],
        isCancellationFree = freeCancellation,
        airlines = airlines,
        airports = airports,
        routes = routes.map { Route2(it.id, it.uuid, it.there.toFlight(), it.back.toFlight(), it.bookingUrl, it.additionalTax) },
        legs = legs,
        tariffs = tariffs,
        transfers = transfers,
    )
}

/**
 * A missing status reads as Unknown. A present one is matched by exact name, and valueOf throws
 * IllegalArgumentException for a name that DescriptionStatus lacks.
 */
private fun RoomDescriptionStatusDTO?.toDescriptionStatus() =
    if (this == null) DescriptionStatus.Unknown else DescriptionStatus.valueOf(name)

/**
 * The review source is matched by exact name, with Zalrorio as the fallback. Types get empty names
 * and a missing photo list becomes empty, the same shape SearchRepository builds for a fetched
 * hotel.
 */
private fun HotelDTO.toHotel(resortName: String, countryName: String, attributes: List<String>) = Hotel2(
    id = id,
    name = name,
    resort = SimpleResort(resortId, resortName),
    country = SimpleCountry(countryId, countryName),
    hotelCategoryId = hotelCategoryId,
    coordinates = HotelCoordinates(coordinates.latitude, coordinates.longitude),
    distances = KHotelDistance(distances.airport, distances.beach, distances.beachMax, distances.lift, distances.center),
    rating = rating,
    attributes = attributes,
    beachLine = beachLine,
    reviewsNumber = reviewsNumber,
    reviewSource = ReviewSource.entries.firstOrNull { it.name == reviewsSource.name } ?: ReviewSource.Zalrorio,
    types = types.map { Type2(it, "") },
    placement = placement,
    ordersNumber = ordersNumber,
    builtYear = builtYear,
    renovationYear = renovationYear,
    cover = cover,
    photos = photos.orEmpty(),
)

/**
 * Null legs and null transfer ids are dropped before mapping, so Flight holds no nulls from the
 * reply; legs keep their order.
 */
private fun FlightDTO.toFlight() = Flight(
    legs.filterNotNull().map { it.toLeg() },
    routeTimeInMinutes,
    transfersIds.filterNotNull().map { it.toInt() },
    isDirect,
)

/** A route's leg; the reply gives its times as "yyyy-MM-dd HH:mm:ss", and its fare in the tour's legs. */
private fun LegDTO.toLeg() = Leg2(
    id, LocalDateTime.parse(departureDateTime.replace(' ', 'T')), LocalDateTime.parse(arrivalDateTime.replace(' ', 'T')),
    flightNumber, airlineId, airportDepartureId, airportArrivalId, TourTypeEnum.entries[flightType.ordinal],
    flightTimeInMinutes, null,
)

/**
 * The criteria reply (the tour-criteria request: what finds a shared tour) as the criteria the deep
 * links open; each of its single choices becomes the list of one, and the hotel's attributes come by name.
 */
internal fun TourCriteriaDTO.toCriteria(hotelAttributes: List<String>): TourCriteria2 {
    // As in toTour, one country object is shared by the country list, the resort and the hotel's
    // country name.
    val criteriaCountry = Country2(country.id, country.name, country.cover, country.notes)
    // Fields not given here, such as the id, search type and date variant, take TourCriteria2's
    // defaults. The check-in dates must be ISO yyyy-MM-dd text, or parsing throws.
    return TourCriteria2(
        departureCity = City2(departureCity.id, departureCity.name),
        countries = listOf(criteriaCountry),
        nightRange = NightRange(nightRange.from, nightRange.to),
        touristGroup = TouristGroup(touristGroup.adultsCount, touristGroup.kidsCount, touristGroup.infantsCount, touristGroup.kidsAges),
        resorts = listOf(KResort(resort.id, resort.name, criteriaCountry, resort.isPopular)),
        meals = listOf(Meal2(meal.id, meal.code, meal.name)),
        hotel = hotel.toHotel(resort.name, criteriaCountry.name, hotelAttributes),
        hotelsCategories = listOf(KHotelCategory(hotelCategory.id, hotelCategory.name)),
        operator = KOperator(operator.id, operator.name, operator.nameRu, operator.cover),
        checkInDateRange = DateRange(LocalDate.parse(checkInDateRange.from), LocalDate.parse(checkInDateRange.to)),
        priceRange = PriceRange(priceRange.from, priceRange.to),
        directFlight = directFlight,
        block = block,
    )
}
