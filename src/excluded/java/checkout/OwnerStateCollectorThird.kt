package checkout

import kotlinx.coroutines.CoroutineScope

/** Hands every event of the owner's tourist documents controller to a [ScopeAction]; the collection never completes. */
class OwnerStateCollectorThird(val owner: TourProductQuoteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Passes 6; the payment and summary collectors pass 4 and 5 to ScopeAction.
        owner.touristDocumentsController.events.collect(ScopeAction(owner, 6))
    }
}
