/*
 * Drives a full refresh of the search screen. It starts three tasks without waiting for them. It
 * then runs one refresh per enabled search type alongside five further loads and waits for all of
 * them. If any result reports failure, it shows an error message on the main thread.
 */
package app.search4

import app.common.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshAllJob(
    private val state: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // These three launches are not awaited, and their outcome is never checked here.
        scope.launch(block = ShowMessageLambda2(state))
        scope.launch(block = SyncDataTask(state))
        scope.launch(block = SyncTask(state))

        val searchTypes = state.mutableState.value.enabledSearchTypes

        // Every section is loaded in parallel; the first failed one is reported on the main thread.
        val refreshTasks = searchTypes.map { searchType ->
            scope.async(block = RefreshTypeJob(state, searchType))
        }.toMutableList()

        // These five loads always run, so with three enabled types awaitAll waits on eight
        // results.
        refreshTasks += scope.async(block = LoadSettingsTask(state))
        refreshTasks += scope.async(block = ObserveTask(state))
        refreshTasks += scope.async(block = SyncRoutesTask(state))
        refreshTasks += scope.async(block = SyncBookingsTask(state))
        refreshTasks += scope.async(block = RefreshJob(state))

        val results = awaitAll(*refreshTasks.toTypedArray())

        // Every result must be a LoadResult or the cast throws. When several results fail, only
        // the first error in list order is shown.
        if (results.any { (it as LoadResult).isError() }) {
            val error = results.first { (it as LoadResult).isError() } as LoadResult
            val errorMessage = state.errorText(error.map)
            withContext(Dispatchers.Main, ErrorMessageJob(state, errorMessage))
        }
    }
}
