package checkout

import kotlinx.coroutines.CoroutineScope

/** Hands every event of the owner's summary controller to a [ScopeAction]; the collection never completes. */
class OwnerStateCollectorSecond(val owner: TourProductQuoteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Number 5 sets this apart from the payment (4) and documents (6) collectors.
        owner.summaryController.events.collect(ScopeAction(owner, 5))
    }
}
