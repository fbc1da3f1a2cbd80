package app.tours

import java.util.Date
import ru.zalrorio.app.dataclasses.Country
import ru.zalrorio.app.dataclasses.TourCriteria

/*
 * The names the tour-dates calendar (TourDatesPresenter) reads the searched country's season by:
 * the check-in dates of the search criteria the country suggests.
 */

/** The country's season: the search criteria it suggests (for the capital or the regions). */
internal val Country.season: TourCriteria? get() = defaultCriteria

/** The first check-in date of the season (none without one). */
internal fun TourCriteria?.getStartDate(): Date? = this?.checkinDateRangeFrom

/** The last check-in date of the season (none without one). */
internal fun TourCriteria?.getEndDate(): Date? = this?.checkinDateRangeTo
