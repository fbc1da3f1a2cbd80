package app.checkout

/**
 * Coroutine body that runs [CardPaymentRequest.awaitDismiss].
 */
class SuspendInvokeLambda(
    @JvmField val owner: CardPaymentRequest,
) : suspend (Nc.E_2) -> Unit {
	override suspend fun invoke(scope: Nc.E_2) {
        // Suspends on signal, then clears both ready and cancelled.
        owner.awaitDismiss()
    }
}
