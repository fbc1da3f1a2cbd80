/*
 * Starts the tour load and a reset in parallel on the caller's scope and waits for both. If a
 * result is an error, its title goes to ShowErrorLambda on the main thread.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class FetchOffersAction(
    private val repository: TourSearchViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Both loads run in parallel; the first failed result is reported on the main thread.
        val loadJob = scope.async {
            LoadTourCoroutine(repository).invoke()
        }
        val resetJob = scope.async {
            ResetCoroutine(repository).invoke()
        }

        val results = awaitAll(loadJob, resetJob)
        if (results.isEmpty()) return

        // awaitAll keeps argument order, so when both results are errors the load error is the one
        // reported.
        val errorResult = results.firstOrNull { it.isError() } ?: return
        val errorTitle = repository.titleOrDefault(errorResult.error)

        withContext(Dispatchers.Main) {
            ShowErrorLambda(repository, errorTitle).invoke()
        }
    }
}
