package checkout

import kotlinx.coroutines.CoroutineScope

/** Hands every event of the owner's payment controller to a [ScopeAction]; the collection never completes. */
class OwnerStateCollectorFirst(val owner: TourProductQuoteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // ScopeAction gets 4 here; the summary and documents collectors pass 5 and 6.
        owner.paymentController.events.collect(ScopeAction(owner, 4))
    }
}
