/*
 * Passes the work to the view model's loadCachedState and suspends until that call returns.
 */
package app.search4

class LoadCachedState(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        viewModel.loadCachedState()
    }
}
