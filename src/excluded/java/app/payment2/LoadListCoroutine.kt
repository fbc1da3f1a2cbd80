/*
 * Loads the bank list on the owner's io dispatcher through LoadCoroutine. On success, it stores
 * the list in the owner's banks field and an immutable copy in its state.
 */
package app.payment2

import app.request.ApiResponse
import app.travel.model.SbpBank
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.withContext

class LoadListCoroutine constructor(
    private val owner: SbpPaymentViewModel,
    private val force: Boolean
) {

    suspend operator fun invoke() {
        val io = this.owner.dispatcherProvider.io
        val coroutine = LoadCoroutine(this.owner)
        val value = withContext(io) { coroutine() } as ApiResponse<*>
        if (value.isSuccess()) {
            val bankList = value.value as List<SbpBank>?
            val list = bankList ?: emptyList()
            this.owner.banks = list
            this.owner.setState(
                this.owner.mutableState.value.copy(
                    banks = list.toImmutableList()
                )
            )
        } else if (force) {
            this.owner.onPaymentError()
        }
    }
}
