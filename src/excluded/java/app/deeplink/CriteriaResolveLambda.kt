package app.deeplink

import app.booking.BookingViewModel

import app.travel.model.PostTourCriteria
import app.travel.model.TourCriteria2

/**
 * Lambda: loads data for the given filter and the search type of the criteria
 */
class CriteriaResolveLambda(
    val source: BookingViewModel,
    val options: PostTourCriteria,
    val criteria: TourCriteria2
) {
    /**
     * Only the criteria's search type is passed, together with the filter options.
     */
    suspend fun resolve() = source.dataSource.loadByFilter(options, criteria.searchType)
}
