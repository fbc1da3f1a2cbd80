/*
 * Runs CategoriesLoadContinuation against the catalog repository taken from the view model's
 * categoriesLoader, switching to Dispatchers.IO, and returns that block's result once it finishes.
 */
package app.search4

import app.cities.CategoriesLoadContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncDataJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val catalogRepository = repository.categoriesLoader.catalogRepository
        return withContext(Dispatchers.IO, CategoriesLoadContinuation(catalogRepository))
    }
}
