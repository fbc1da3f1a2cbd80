/*
 * Stores the criteria, then emits an event carrying the returned number: a hotel search gets a
 * coded event, while any other search is tracked as "searchAll" and gets a page search event with
 * its search type.
 */
package app.search4

import app.travel.model.TourCriteria2

internal suspend fun SearchResultContinuation(owner: SearchViewModel, request: TourCriteria2) {
        val intValue = owner.saveTourCriteriaUseCase.repository.load(request)
        val event: Event2 =
            if (request.hotel != null) {
                CodedEvent(intValue)
            } else {
                val analytics = EventForwarder.instance
                val button = AnalyticsButton.SearchPageButton
                EventForwarder.instance.track("searchAll", emptyMap())
                PageSearchEvent(intValue, request.searchType)
            }
        owner.sendEvent(event)
    }
