/*
 * Fetches the status for the owner's paymentUuid, and StatusPollCoroutine casts the result.
 */
package app.payment2

class LoadValueCoroutine(private val owner: SbpPaymentViewModel) {

    suspend operator fun invoke(): Any? {
        return this.owner.paymentStatusUseCase.paymentRepository.status(this.owner.paymentUuid)
    }
}
