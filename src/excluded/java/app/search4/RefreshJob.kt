/*
 * Runs AnchorEntry for the view model on Dispatchers.IO and returns its result, suspending the
 * caller until that work finishes.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, AnchorEntry(repository))
    }
}
