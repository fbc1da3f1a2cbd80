/*
 * Suspend lambda that runs SyncJob for the owning SearchViewModel on the IO dispatcher and returns
 * its result, ignoring the scope it is given.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrefetchCoroutine(
    @JvmField val owner: SearchViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        withContext(Dispatchers.IO, SyncJob(owner, null))
}
