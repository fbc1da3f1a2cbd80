/*
 * Polls the payment status on the IO dispatcher every five seconds for as long as timeoutJob stays
 * active. A final status, or too many failed requests, cancels polling and either navigates on or
 * shows an error.
 */
package app.payment2

import app.travel.model.CardCheckStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun OnlineCardCheckoutViewModel.pollPaymentStatus() {
    val maxAttempts = 3
    // Counts failed status requests
    var attempts = 0

    while (true) {
        val paymentStatusResult =
            withContext(dispatcherProvider.io) {
                fetchPaymentStatus()
            }
        // Valid and Captured end polling as a success and send paymentId on. Checking and
        // Checking2 keep polling. Any other status fails, and resendCount is incremented before it
        // is reported.
        if (paymentStatusResult.isSuccess && paymentStatusResult.value != null) {
            val status = paymentStatusResult.value
            when (status) {
                CardCheckStatus.Valid,
                CardCheckStatus.Captured,
                -> {
                    cancelPolling(isSuccess = true)
                    sendRouterEvent(Event.OrderUuidEvent2(orderId = paymentId))
                }

                CardCheckStatus.Checking,
                CardCheckStatus.Checking2,
                -> Unit

                else -> {
                    cancelPolling(isSuccess = false)
                    showError()
                    reportPayStatusError(++resendCount)
                }
            }
        } else if (++attempts == maxAttempts || paymentStatusResult.code == 3) {
            cancelPolling(isSuccess = false)
            showError()
            reportPayStatusError(++resendCount)
        }

        delay(5_000)

        // This is the only exit from the loop, and the check comes after the delay. So the first
        // fetch always runs, and the loop stops once timeoutJob is null or inactive.
        if (timeoutJob?.isActive != true) {
            return
        }
    }
}
