package checkout

import kotlinx.coroutines.CoroutineScope

// Collects the upsells buffer for as long as the scope lives; this never returns normally.
suspend fun CoroutineScope.observeUpsells(owner: TourProductQuoteViewModel) {
    // One ScopeAction, built once with owner, receives every buffered value.
    owner.upsellsController.buffer.collect(ScopeAction(owner, 7))
}
