/*
 * Event2 carrying the search type whose code NavigationEffectHandler passes to TourCriteriaDialog.
 */
package app.search4

import app.travel.model.SearchType

internal class SearchTypeRequest(
    val searchType: SearchType
): Event2()
