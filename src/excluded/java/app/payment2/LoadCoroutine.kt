/*
 * Loads payment methods through the owner's loadBanksUseCase and returns the untyped result.
 */
package app.payment2

class LoadCoroutine constructor(
    private val owner: SbpPaymentViewModel
) {

    suspend operator fun invoke(): Any? {
        return this.owner.loadBanksUseCase.loadPaymentMethods()
    }
}
