/*
 * Runs MealsLoadContinuation against the mealsLoader's meals repository on Dispatchers.IO and
 * returns its result, suspending the caller until that work finishes.
 */
package app.search4

import app.cities.MealsLoadContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncRoutesJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val mealsRepository = repository.mealsLoader.mealsRepository
        return withContext(Dispatchers.IO, MealsLoadContinuation(mealsRepository))
    }
}
