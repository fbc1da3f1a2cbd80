/*
 * Delegates to the search view model's refreshDataIfConnected and adds no logic of its own.
 */
package app.search4

class RefreshSearch(
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        viewModel.refreshDataIfConnected()
    }
}
