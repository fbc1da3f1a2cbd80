/*
 * Runs ObserveUpdatesCoroutine against the identity manager's catalog repository on Dispatchers.IO
 * and returns its result, suspending the caller until it completes.
 */
package app.search4

import app.search4.ObserveUpdatesCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ObserveJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val catalogRepository = repository.identityManager.catalogRepository
        return withContext(Dispatchers.IO, ObserveUpdatesCoroutine(catalogRepository))
    }
}
