/*
 * Passes search initialization to the view model's initSearch and suspends until it returns.
 */
package app.search4

class InitSearchCoroutine(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        viewModel.initSearch()
    }
}
