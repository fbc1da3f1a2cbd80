/*
 * Starts one DetailEvent per enabled search type concurrently in the receiver scope, waits for all
 * of them, and reports a failure through DelayedAction on the main dispatcher.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.toursLoadContinuation(owner: SearchViewModel) {
    // Load every enabled search type in parallel and wait for all results
    val collection = awaitAll(*owner.mutableState.value.enabledSearchTypes.map { searchType ->
        async { DetailEvent(owner, searchType) }
    }.toTypedArray())
    if (collection.any { it.isError() }) {
        // Only the first failed response in enabled-type order produces a message, so later errors
        // are dropped and no error means nothing is reported.
        val failed = collection.first { it.isError() }
        val s = SearchViewModel.getTextOrDefault(failed.error)
        withContext(Dispatchers.Main) {
            DelayedAction(
                owner,
                s
            )
        }
    }
}
