/*
 * Suspends while the tour search view model reloads its resorts.
 */
package app.search4

suspend fun filterRefreshContinuation(
    viewModel: TourSearchViewModel,
) {
    viewModel.loadResorts()
}
