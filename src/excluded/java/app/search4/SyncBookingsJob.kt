/*
 * Runs LoadMealsAction against the mealsRefresher's meals repository on Dispatchers.IO and hands
 * its result back, suspending the caller until the work completes.
 */
package app.search4

import app.cities.LoadMealsAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncBookingsJob(
    private val repository: SearchViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val mealsRepository = repository.mealsRefresher.mealsRepository
        return withContext(Dispatchers.IO, LoadMealsAction(mealsRepository))
    }
}
