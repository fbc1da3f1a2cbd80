/*
 * Reads the current search type from the view model's criteria state, then fetches tour packages
 * for that type on the IO dispatcher, suspending until the fetch finishes.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTourCoroutine(
    private val viewModel: TourSearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val searchType = viewModel.tourCriteriaState.value.toursCriteria.searchType
        withContext(Dispatchers.IO) {
            viewModel.fetchTourPackages(searchType)
        }
    }
}
