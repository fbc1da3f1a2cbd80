/*
 * Suspends while the search view model handles its connection state.
 */
package app.search4

suspend fun tourFilterContinuation(
    viewModel: SearchViewModel,
) {
    viewModel.handleConnectionState()
}
