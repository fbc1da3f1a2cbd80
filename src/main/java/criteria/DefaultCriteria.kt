package criteria

import app.date.today
import app.travel.model.City2
import app.travel.model.DateRange
import app.travel.model.NightRange
import app.travel.model.PriceRange
import app.travel.model.SearchType
import app.travel.model.TourCriteria2
import app.travel.model.TouristGroup
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

/**
 * The criteria a search form starts from before anything is chosen: no departure city and no
 * country yet (the form fills them from the first enabled city and country), two adults, a week's
 * nights, check-in from today over three days, and any price.
 */
fun defaultTourCriteria(searchType: SearchType): TourCriteria2 {
    val from = today()
    return TourCriteria2(
        departureCity = City2.EMPTY,
        countries = emptyList(),
        nightRange = NightRange(7, 7),
        touristGroup = TouristGroup(2, 0, 0),
        resorts = emptyList(),
        meals = emptyList(),
        hotel = null,
        hotelsCategories = emptyList(),
        operator = null,
        checkInDateRange = DateRange(from, from.plus(2, DateTimeUnit.DAY)),
        priceRange = PriceRange.DEFAULT,
        searchType = searchType,
    )
}
