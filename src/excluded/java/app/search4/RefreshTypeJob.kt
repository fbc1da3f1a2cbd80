/*
 * Refreshes one search section by running a Repository block for the given type on Dispatchers.IO.
 * RefreshAllJob starts one of these per enabled type.
 */
package app.search4

import app.travel.model.SearchType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshTypeJob(
    private val repository: SearchViewModel,
    private val type: SearchType
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return withContext(Dispatchers.IO, Repository(repository, type))
    }
}
