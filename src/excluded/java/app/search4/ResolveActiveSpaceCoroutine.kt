/*
 * Chooses the city for a search type. It loads the stored city, then the city list for the query,
 * both on the IO dispatcher and one after the other, and returns a city that is never null.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.travel.model.City2
import app.travel.model.SearchType

class ResolveActiveSpaceCoroutine(
    @JvmField val owner: SearchViewModel,
    @JvmField val query: SearchType,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The list load starts only after this one finishes, because the two withContext calls run
        // in sequence.
        val current = withContext(Dispatchers.IO, LoadRegionJob(owner, null)) as City2?

        val list = withContext(Dispatchers.IO, TourListLoader(owner, null, query)) as List<*>

        // Keep the stored city while the list still contains it, otherwise take the first entry.
        val resolved = if (list.any { current != null && (it as City2).id == current.id }) {
            current
        } else {
            list.firstOrNull() as City2?
        }

        // The default is reached only when the list is empty or its first entry is null; a stored
        // city missing from the list is replaced by the first entry, not by the default.
        return resolved ?: City2.DEFAULT
    }
}
