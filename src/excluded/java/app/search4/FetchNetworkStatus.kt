/*
 * Returns the untyped result of a fetch through the departure cities refresh interactor.
 */
package app.search4

class FetchNetworkStatus(
    private val viewModel: TourSearchViewModel,
) {
    suspend operator fun invoke(): Any? {
        return viewModel.refreshDepartureCitiesUseCase.interactor.fetch()
    }
}
