/*
 * Builds a new legacy TourCriteria from the form's criteria, setting the city, countries, resorts,
 * optional hotel, check-in range, nights, tourists, prices and direct-flight flag one after
 * another; dates go through the private toDate helper.
 */
package app.mapping

import app.travel.model.TourCriteria2
import java.util.Date
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import ru.zalrorio.app.dataclasses.City
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The criteria of the new search form as the legacy screens (the results list, the hotel's tours)
 * take them: the first country is the searched one, all of them stand in the country list.
 */
fun toTourCriteria(criteria: TourCriteria2): TourCriteria {
    val legacy = TourCriteria()
    val city = City()
    city.id = criteria.departureCity.id
    city.name = criteria.departureCity.name
    legacy.setCity(city)
    // Ids are widened to Long for the legacy Country, and the list keeps the form's order, which
    // decides the searched country below.
    val countries = ArrayList<Any>()
    criteria.countries.forEach { countries.add(Country(it.id.toLong(), it.name)) }
    legacy.countries = countries
    // With no countries, the legacy country is left unset.
    if (countries.isNotEmpty()) legacy.setCountry(countries[0] as Country)
    legacy.setResorts(ArrayList(criteria.resorts.map { Resort(it.id.toLong(), it.name) }))
    criteria.hotel?.let { hotel2 ->
        val hotel = Hotel()
        hotel.setId(hotel2.id)
        hotel.setName(hotel2.name)
        legacy.setHotel(hotel)
    }
    legacy.setCheckinDateRangeFrom(criteria.checkInDateRange.from.toDate())
    legacy.setCheckinDateRangeTo(criteria.checkInDateRange.to.toDate())
    // A range of a single day marks the dates as fixed; any wider range sets the flexible flag.
    legacy.setIsCheckInDateFlexible(!criteria.checkInDateRange.isSingleDay)
    legacy.setNightRangeFrom(criteria.nightRange.from)
    legacy.setNightRangeTo(criteria.nightRange.to)
    legacy.setAdultCount(criteria.touristGroup.adultsCount)
    legacy.setKidsCount(criteria.touristGroup.kidsCount)
    legacy.setInfantsCount(criteria.touristGroup.infantsCount)
    legacy.passengerTypes = ArrayList<Any>(criteria.touristGroup.kidsAges)
    legacy.setMinPrice(criteria.priceRange.from)
    legacy.setMaxPrice(criteria.priceRange.to)
    legacy.directFlight = criteria.directFlight
    return legacy
}

/**
 * Midnight of the date in the device's default time zone, so the same date gives different epoch
 * milliseconds on devices in different zones.
 */
private fun LocalDate.toDate() = Date(atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds())
