/*
 * Suspends while the search view model handles a permission result.
 */
package app.search4

suspend fun tourRefreshContinuation(
    viewModel: SearchViewModel,
) {
    viewModel.handlePermissionResult()
}
