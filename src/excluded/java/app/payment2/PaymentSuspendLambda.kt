/*
 * Requests a payment session on the IO dispatcher and stores its payment UUID as orderCode. A 3-D
 * Secure payment moves the screen to the ThreeDS step; otherwise the timeout is simply restarted.
 * Analytics events are sent only for TourCheckout; Booking sends nothing. A failed request
 * increments retriesCount, reports two error events and shows an error.
 */
package app.payment2

import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import kotlinx.coroutines.withContext

private suspend fun OnlineCardCheckoutViewModel.handlePaymentResult() {
    val paymentResult =
        withContext(dispatcherProvider.io) {
            requestPaymentSession()
        }
    if (paymentResult.isSuccess && paymentResult.value != null) {
        val payment = paymentResult.value
        orderCode = payment.paymentUuid
        val threeDS = payment.threeDS
        // The 3-D Secure step needs both the redirect URL and the redirect request. If either is
        // missing, the screen shows an error instead of navigating.
        if (threeDS.need3ds) {
            val redirectUrl = threeDS.redirectUrl
            val redirectRequest = threeDS.redirectRequest
            if (redirectUrl != null && redirectRequest != null) {
                val threeDSTermUrl = threeDS.termUrl ?: ""
                setState {
                    copy(
                        step = Navigator.ThreeDS,
                        threeDSUrl = redirectUrl,
                        threeDSTermUrl = threeDSTermUrl,
                        threeDSRequest = redirectRequest,
                    )
                }
                // The poll timer job is cancelled and the timeout restarted after the state has
                // switched to the 3-D Secure page.
                pollTimer.job?.cancel()
                restartTimeoutJob()
                when (analyticsScreen) {
                    CheckoutSource.TourCheckout -> ParamsEventForwarder.reportEvent("checkoutTourProductQuoteOnlinePaymentPay3dsSecure", analyticsParams)
                    CheckoutSource.Booking -> Unit
                }
            } else {
                showError()
            }
        } else {
            // Without 3-D Secure the screen state is left unchanged, and only the timeout job
            // restarts.
            restartTimeoutJob()
            when (analyticsScreen) {
                CheckoutSource.TourCheckout -> ParamsEventForwarder.reportEvent("checkoutTourProductQuoteOnlinePaymentPay3dsWithoutSecure", analyticsParams)
                CheckoutSource.Booking -> Unit
            }
        }
    } else {
        // retriesCount is incremented before the report, so the first failed session reports error
        // number 1.
        ++retriesCount

        when (analyticsScreen) {
            // The retry number map comes first in Map.plus. If analyticsParams has a key with the
            // same name, its value replaces the retry number.
            CheckoutSource.TourCheckout -> ParamsEventForwarder.reportEvent(
                "checkoutTourProductQuoteOnlinePaymentPaySessionError",
                mapOf("checkout_pay_onlinecard_session_error_number" to retriesCount) + analyticsParams,
            )

            CheckoutSource.Booking -> Unit
        }

        when (analyticsScreen) {
            CheckoutSource.TourCheckout -> ParamsEventForwarder.reportEvent("checkoutTourProductQuoteOnlinePaymentPay3dsSecureError", analyticsParams)
            CheckoutSource.Booking -> Unit
        }

        showError()
    }
}
