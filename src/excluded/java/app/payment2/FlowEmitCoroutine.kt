/*
 * Emits one Unit signal into the owner's eventChannel.
 */
package app.payment2

class FlowEmitCoroutine(val owner: SbpPaymentViewModel) {

    suspend operator fun invoke() {
        this.owner.eventChannel.emit(Unit)
    }
}
