/*
 * Loads a key for the owner's invoiceUuid through the session use case's repository.
 */
package app.payment2

class LoadKeyCoroutine(private val owner: SbpPaymentViewModel) {

    suspend operator fun invoke(): Any? {
        return this.owner.createSessionUseCase.paymentRepository.loadKey(this.owner.invoiceUuid)
    }
}
