/*
 * Loads the owner's search criteria first, then asks it to refresh data if connected.
 */
package app.search4

import kotlinx.coroutines.CoroutineScope

class InitSequenceCoroutine(
    private val owner : SearchViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.loadSearchCriteria()
        owner.refreshDataIfConnected()
    }
}
