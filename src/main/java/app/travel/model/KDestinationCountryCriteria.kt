/*
 * Tour search criteria: date, price and night ranges, meal and hotel category ids, and a tourist
 * group.
 */
package app.travel.model

import app.dates.minDate

data class KDestinationCountryCriteria(
    val checkInDateRange: DateRange,
    val priceRange: PriceRange,
    val nightRange: NightRange,
    val mealsIds: List<*>,
    val hotelsCategoriesIds: List<*>,
    val touristGroup: TouristGroup
) {
    companion object {
        /**
         * Starts and ends the date range at minDate, zeroes both other ranges, and leaves both id
         * lists empty.
         */
        val DEFAULT = KDestinationCountryCriteria(
            DateRange(minDate, minDate),
            PriceRange(0, 0),
            NightRange(0, 0),
            emptyList<Any?>(), emptyList<Any?>(),
            TouristGroup(0, 0, 0, emptyList())
        )
    }
}
