/*
 * Asks the screen's price calendar repository whether the criteria country is disabled at the
 * checkin range end.
 */
package app.tours

import app.date.toLocalDate
import ru.zalrorio.app.dataclasses.TourCriteria

suspend fun checkinPriceCoroutine(screen: SerpFragment, criteria: TourCriteria): Any? {
    return screen.priceCalendarRepository.isCountryDisabled(criteria.country.countryId.toInt(),criteria.checkinDateRangeTo.toLocalDate())
}
