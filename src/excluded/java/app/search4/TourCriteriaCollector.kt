/*
 * Wraps each criteria value from getLastSearchTypeFlowUseCase in a TourState for viewModel.flow,
 * suspending for as long as collection runs.
 */
package app.search4

internal class TourCriteriaCollector(
    private val viewModel: SearchViewModel
) {

    suspend fun collect() {
        viewModel.getLastSearchTypeFlowUseCase()
            .collect { criteria ->
            viewModel.flow {
                TourState(
                    criteria = criteria
                )
            }
        }
    }
}
