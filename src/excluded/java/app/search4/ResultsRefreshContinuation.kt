/*
 * Suspends while the tour search view model reloads its destinations.
 */
package app.search4

suspend fun resultsRefreshContinuation(
    viewModel: TourSearchViewModel,
) {
    viewModel.loadDestinations()
}
