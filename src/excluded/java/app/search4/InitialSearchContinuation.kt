/*
 * Fetches items for the tours criteria's search type on the IO dispatcher and, when the response
 * is an error, turns that error into a title for ResetNotifyLambda.
 */
package app.search4

import app.request.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initialSearchContinuation(
    viewModel: TourSearchViewModel,
) {
    val searchType = viewModel.state.value.toursCriteria.searchType

    val criteria: ApiResponse<List<TypeItem>?> = withContext(Dispatchers.IO) {
        viewModel.searchContinuation(searchType)
    }

    if (criteria.isError()) {
        val s = TourSearchViewModel.titleOrDefault(criteria.error)
        // ResetNotifyLambda runs on Dispatchers.Main, and a successful response is not used here.
        withContext(Dispatchers.Main) {
            ResetNotifyLambda(
                viewModel,
                s
            )
        }
    }
}
