/*
 * Loads one page of results by passing the stored page index and search type to the view model's
 * pageLoader, returning its result unchanged.
 */
package app.search4

import app.travel.model.SearchType
import kotlinx.coroutines.CoroutineScope

class PageFetchAction(
    private val repository: SearchViewModel,
    private val pageIndex: Int,
    private val type: SearchType
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        val useCase = repository.pageLoader
        return useCase.load(pageIndex, type)
    }
}
