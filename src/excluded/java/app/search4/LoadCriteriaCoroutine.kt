/*
 * Constructs a SaveCriteriaCoroutine for the given search type on the IO dispatcher and returns it
 * to the caller.
 */
package app.search4

import app.travel.model.SearchType
import kotlinx.coroutines.withContext

class LoadCriteriaCoroutine(
    private val viewModel: SearchViewModel,
    private val searchType: SearchType
) {
    suspend operator fun invoke() =
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            SaveCriteriaCoroutine(
                viewModel, searchType
            )
        }
}
