/*
 * Passes the page index to the criteria-by-id repository's write and returns its result.
 */
package app.search4

internal suspend fun PageLoadContinuation(owner: SearchViewModel, pageIndex: Int): Any? {
        return owner.getTourCriteriaByIdUseCase.repository.write(pageIndex)
    }
