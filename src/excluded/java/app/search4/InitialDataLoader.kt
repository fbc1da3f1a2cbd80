/*
 * Loads the tour, then refreshes data; refreshData starts only after loadTour returns.
 */
package app.search4

internal class InitialDataLoader(
    private val viewModel: TourSearchViewModel
) {

    suspend operator fun invoke() {
        viewModel.loadTour()
        viewModel.refreshData()
    }
}
