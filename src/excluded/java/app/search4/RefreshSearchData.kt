/*
 * Runs ResultLoader for the search view model on the IO dispatcher and suspends the caller until
 * loading finishes.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshSearchData(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ResultLoader(viewModel).invoke()
        }
    }
}
