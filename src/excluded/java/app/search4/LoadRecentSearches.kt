/*
 * Runs LoadStateCoroutine on the IO dispatcher and returns its result to the caller.
 */
package app.search4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadRecentSearches(private val viewModel: SearchViewModel) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        LoadStateCoroutine(viewModel).invoke()
    }
}
