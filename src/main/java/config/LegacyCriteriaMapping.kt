package config

import app.travel.model.City2
import app.travel.model.Country2
import app.travel.model.DateRange
import app.travel.model.Hotel2
import app.travel.model.KHotelCategory
import app.travel.model.KOperator
import app.travel.model.KResort
import app.travel.model.KTouristGroup
import app.travel.model.Meal2
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.TourCriteria2
import java.util.Date
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Operator
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria

/**
 * The legacy screens' criteria (TourCriteria) as the new search keeps them (TourCriteria2): the way back of
 * app.mapping.toTourCriteria. The departure city, the countries (the list, else the single country), nights,
 * travellers and the children's ages, resorts, meal ids, the hotel, hotel categories, the first chosen operator,
 * check-in days, prices and the direct-flight and seat-block switches carry over; names the legacy criteria don't
 * hold stay empty.
 */
object LegacyCriteriaMapping {
    @JvmStatic
    fun toTourCriteria2(criteria: TourCriteria): TourCriteria2 {
        val city = criteria.getCity()
        val countries = criteria.countries.orEmpty().filterIsInstance<Country>()
            .ifEmpty { listOfNotNull(criteria.getCountry()) }
            .map { Country2(it.countryId.toInt(), it.name ?: "", "", emptyList()) }
        val operator = criteria.getOperators().filterIsInstance<Operator>().firstOrNull()
        val today = Date()
        return TourCriteria2(
            departureCity = City2(city?.id ?: 0, city?.name ?: ""),
            countries = countries,
            nightRange = NightRange(criteria.getNightRangeFrom(), criteria.getNightRangeTo()),
            touristGroup = KTouristGroup(
                adultsCount = criteria.getAdultCount(),
                kidsCount = criteria.getKidsCount(),
                infantsCount = criteria.getInfantsCount(),
                kidsAges = criteria.getPassengerTypes().map { it },
            ),
            resorts = criteria.getResorts().filterIsInstance<Resort>()
                .map { KResort(it.resortId.toInt(), it.resortName ?: "", Country2.EMPTY, false) },
            meals = criteria.getMeals().filterIsInstance<Int>().map { Meal2(it, "", "") },
            hotel = criteria.getHotel()?.let { Hotel2.EMPTY.copy(id = it.hotelId, name = it.name ?: "") },
            hotelsCategories = criteria.getHotelsCategories().filterIsInstance<Int>().map { KHotelCategory(it, "") },
            operator = operator?.let { KOperator(it.id, it.name ?: "", null) },
            checkInDateRange = DateRange(
                (criteria.getCheckinDateRangeFrom() ?: today).toLocalDate(),
                (criteria.getCheckinDateRangeTo() ?: criteria.getCheckinDateRangeFrom() ?: today).toLocalDate(),
            ),
            priceRange = PriceRange(criteria.getMinPrice(), criteria.getMaxPrice()),
            directFlight = criteria.directFlight,
            block = criteria.block,
        )
    }

    private fun Date.toLocalDate(): LocalDate =
        Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.currentSystemDefault()).date
}
