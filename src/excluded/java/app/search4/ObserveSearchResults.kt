/*
 * Observes stored tour criteria for one search type. Rows from a database query keyed by the type
 * id become a TourCriteria flow. Only hot tours pass through an extra HotTourFilter, and a
 * SearchResultCollector receives each emission.
 */
package app.search4

import cities.TourCriteriaFlow
import app.destinations2.TourCriteriaQuery
import filters.HotTourFilter
import kotlinx.coroutines.flow.Flow
import app.travel.model.SearchType
import ui.SearchResultCollector

class ObserveSearchResults(
    val viewModel: SearchViewModel,
    private val searchType: SearchType
) {

    suspend operator fun invoke() {
        val repository = viewModel.getToursCriteriaHistoryFlowUseCase.repository
        val typeId = searchType.id
        val dao = repository.dao
        // Database flow over the "hotels" and "tour_criteria" tables for this search type
        val rows = m8.b_2.g(
            dao.database,
            true,
            arrayOf("hotels", "tour_criteria"),
            TourCriteriaQuery(typeId, dao)
        )
        val criteria: Flow<*> = TourCriteriaFlow(rows)
        val flow: Flow<*> = if (searchType == SearchType.HotTours) HotTourFilter(criteria) else criteria
        // collect suspends here until the flow completes or the calling coroutine is cancelled.
        flow.collect(
            SearchResultCollector(viewModel, searchType)
        )
    }
}
