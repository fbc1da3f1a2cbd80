/*
 * Collects the flow through an EventCollector built with the owner. The flow is debounced, so only
 * values followed by 200 ms of quiet get through.
 */
package app.payment2

import app.solrezo.EventCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

class ShortDelayCollectCoroutine constructor(
    private val flow: MutableSharedFlow<*>,
    private val owner: SbpPaymentViewModel
) {

    suspend operator fun invoke() {
        val delayedFlow = this.flow.debounce(200L)
        delayedFlow.collect(EventCollector(19, this.owner))
    }
}
