/*
 * Runs ClearStateCoroutine for the search view model on the IO dispatcher and suspends the caller
 * until it finishes.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSearchData(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ClearStateCoroutine(viewModel).invoke()
        }
    }
}
