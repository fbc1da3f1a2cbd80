/*
 * Handles a successful upsell change: run stores the upsell with its first copy argument false,
 * restarts the reset job unless the product is cancellation insurance, shows a removal toast,
 * waits 5 ms, then sends a scroll event with the new amounts.
 */
package app.insurance

import ancillary.ProductType
import ancillary.SearchOption
import kotlinx.coroutines.delay
import payment.result.UpsellSuccessContainer

class UpsellInsuranceDelay(private val owner: UpsellViewModel, private val upsell: SearchOption, private val upsellType: ProductType) {
    suspend fun run(event: UpsellSuccessContainer) {
        owner.updateState(upsell.copy(false))
        if (upsellType != ProductType.CancellationInsurance) {
            // сборс таймера если была выбрана не страховка
            owner.restartResetJob()
        }

        owner.sendEvent(ToastEvent(UpsellRemovedEvent(upsell, true)))

        delay(5)

        owner.sendEvent(ScrollEvent(event.totalAmount, event.firstPaymentPrice))
    }
}
