package comparison

import java.text.SimpleDateFormat
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.Resort
import ru.zalrorio.app.dataclasses.TourCriteria

/** The comparison of two search criteria that the results presenter keeps; [kind] names it. */
class CriteriaComparator(@JvmField val kind: Int) {

    companion object {
        /**
         * Whether [other] asks the server for another search than [criteria]: the departure city,
         * the countries, resorts, days, nights, travellers, meals, hotel categories and the
         * direct-flights option. Filters the results screen applies to the hotels it has (sort,
         * price, options) are no change. No other criteria ([other] null) is no change either.
         */
        @JvmStatic
        fun hasChanges(criteria: TourCriteria, other: TourCriteria?): Boolean {
            if (other == null) {
                return false
            }
            val day = SimpleDateFormat("yyyy-MM-dd")
            fun dayOf(date: java.util.Date?) = date?.let { day.format(it) }
            return criteria.city?.id != other.city?.id ||
                criteria.country?.id != other.country?.id ||
                countryIds(criteria) != countryIds(other) ||
                resortIds(criteria) != resortIds(other) ||
                dayOf(criteria.dateFrom) != dayOf(other.dateFrom) ||
                dayOf(criteria.dateTo) != dayOf(other.dateTo) ||
                criteria.minNights != other.minNights || criteria.maxNights != other.maxNights ||
                criteria.adults != other.adults || criteria.children != other.children ||
                criteria.infants != other.infants ||
                criteria.passengerTypes.orEmpty() != other.passengerTypes.orEmpty() ||
                criteria.meals.orEmpty() != other.meals.orEmpty() ||
                criteria.hotels.orEmpty() != other.hotels.orEmpty() ||
                criteria.talvoBexOnly != other.talvoBexOnly
        }

        private fun countryIds(criteria: TourCriteria): List<Long> =
            criteria.countries.orEmpty().map { (it as Country).id }

        private fun resortIds(criteria: TourCriteria): List<Any?> =
            criteria.departureCities.orEmpty().map { (it as? Resort)?.resortId ?: it }
    }
}
