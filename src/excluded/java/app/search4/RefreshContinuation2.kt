/*
 * Refreshes the region store and returns whatever its refresh call yields.
 */
package app.search4

internal suspend fun RefreshContinuation2(owner: SearchViewModel): Any? {
        return owner.refreshRegionUseCase.store.refresh()
    }
