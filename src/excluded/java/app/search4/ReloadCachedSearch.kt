/*
 * Runs RefreshContinuation2 for the search view model on the IO dispatcher and suspends until it
 * finishes.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadCachedSearch(
    private val viewModel: SearchViewModel
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            RefreshContinuation2(viewModel)()
        }
    }
}
