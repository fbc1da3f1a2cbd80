/*
 * Polls the payment status on the owner's io dispatcher, once at once and then every ten seconds,
 * and reacts to each result. Valid or Captured stops the payment as successful and sends a success
 * event, the checking states keep polling, and any other status stops it with an error. The loop
 * runs until the owner's pollingJob is null or inactive, which is checked after each delay.
 */
package app.payment2

import app.request.ApiResponse
import app.travel.model.CardCheckStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StatusPollCoroutine constructor(
    private val owner: SbpPaymentViewModel
) {

    /**
     * Counts unsuccessful responses for this instance and is never reset, so failures need not be
     * consecutive. Only the third failure, or a response with code 3, stops the payment.
     */
    private var counter = 0

    suspend operator fun invoke() {
        val coroutine = this
        do {
            val value = withContext(this.owner.dispatcherProvider.io) {
                LoadValueCoroutine(coroutine.owner)()
            } as ApiResponse<CardCheckStatus>
            val cardCheckStatus = if (value.isSuccess()) value.value else null
            if (cardCheckStatus != null) {
                when (cardCheckStatus) {
                    CardCheckStatus.Checking,
                    CardCheckStatus.Checking2,
                    CardCheckStatus.Valid,
                    CardCheckStatus.Captured -> {
                        if (cardCheckStatus == CardCheckStatus.Valid || cardCheckStatus == CardCheckStatus.Captured) {
                            this.owner.stopPayment(true)
                            this.owner.sendEvent(PaymentSucceededEvent(this.owner.qrLink))
                        }
                    }
                    else -> {
                        this.owner.stopPayment(false)
                        this.owner.onPaymentError()
                    }
                }
            } else {
                coroutine.counter++
                if (coroutine.counter == 3 || value.code == 3) {
                    this.owner.stopPayment(false)
                    this.owner.onPaymentError()
                }
            }
            delay(10000)
            val job = this.owner.pollingJob
            if (job == null || !job.isActive) {
                return
            }
        } while (true)
    }
}
