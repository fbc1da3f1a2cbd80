/*
 * Pairs the latest values of refreshRequests and refreshResults, hands every new pair to
 * collectDocumentScroll, and suspends until the combined flow completes.
 */
package checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import app.solrezo.DocumentScrollInfo

suspend fun CoroutineScope.loadSearchBlocks(owner: TourProductQuoteViewModel) =
    combine(owner.refreshRequests, owner.refreshResults) { info: DocumentScrollInfo?, flag: Boolean ->
        collectDocumentScroll(owner, info, flag)
    }.collect()
