/*
 * Runs CategoriesSyncContinuation against the catalog repository held by categoriesSync, switching
 * to Dispatchers.IO. It returns that block's result, so the caller suspends until the sync
 * completes.
 */
package app.search4

import app.cities.CategoriesSyncContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val catalogRepository = repository.categoriesSync.catalogRepository
        return withContext(Dispatchers.IO, CategoriesSyncContinuation(catalogRepository))
    }
}
