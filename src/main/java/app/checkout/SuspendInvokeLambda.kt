/*
 * Suspends until the owner's signal mutex is locked, then clears its ready and cancelled flags.
 * The scope is unused.
 */
package app.checkout

/**
 * Coroutine body that runs [CardPaymentRequest.awaitDismiss].
 */
class SuspendInvokeLambda(
    @JvmField val owner: CardPaymentRequest,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
	override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        owner.awaitDismiss()
    }
}
