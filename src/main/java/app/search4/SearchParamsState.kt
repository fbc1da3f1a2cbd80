/*
 * Search screen state: loading flag, criteria, optional error text and test version;
 * showInternetConnectionAlert defaults to true.
 */
package app.search4

import analytics2.AbTestVersion
import app.travel.model.TourCriteria2

data class SearchParamsState(
    val loading: Boolean,
    val toursCriteria: TourCriteria2,
    val error: String?,
    val showInternetConnectionAlert: Boolean? = true,
    val tourCalendarAbTestVersion: AbTestVersion?
)
