/*
 * Runs one checkout. It marks the state checkout-ready, refreshes the payment type and submits
 * customer data, and stops early if either step returns false; otherwise it creates the order. The
 * checkout-ready flag is cleared again on each normal return. With an order response, it reports
 * an analytics event for tour checkouts, navigates back and starts loading. It then sends at most
 * one payment request, chosen by the selected payment type and, for non-credit types, the
 * acquiring type.
 */
package app.payment2

import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import payment.result.CreateOrderResponse
import app.travel.model.AcquiringType
import ancillary.CreditOption

class CheckoutOrderCoroutine(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        // The flag is set before the two checks so it stays on while they run, and each early
        // return below resets it.
        viewModel.setState(viewModel.mutableState.value.copy(isCheckoutReady = true))

        if (!viewModel.refreshPaymentType()) {
            viewModel.setState(viewModel.mutableState.value.copy(isCheckoutReady = false))
            return
        }

        if (!viewModel.submitCustomerData()) {
            viewModel.setState(viewModel.mutableState.value.copy(isCheckoutReady = false))
            return
        }

        // A null response skips everything below except the flag reset: no analytics, navigation,
        // loading or payment request.
        val response: CreateOrderResponse? = viewModel.createOrder()

        viewModel.setState(viewModel.mutableState.value.copy(isCheckoutReady = false))

        if (response != null) {
            val analyticsScreen = viewModel.analyticsScreen
            val orderUuid = response.orderUuid
            if (analyticsScreen == CheckoutSource.TourCheckout) {
                // In a map-plus-map sum the right side wins, so an order_uuid key already in
                // analyticsParams would replace the response's value here.
                val map = mapOf("order_uuid" to orderUuid) +
                        viewModel.analyticsParams
                ParamsEventForwarder
                    .reportEvent("checkoutTourProductOrderCreate", map)
            }
            viewModel.sendEvent(NavigateBack)
            viewModel.startLoading()
            val currentState = viewModel.mutableState.value
            // Credit options go through paymentRequests with the invoice data and total price, and
            // only non-credit types reach the acquiring-type branch.
            if (currentState.selectedPaymentType is CreditOption) {
                // Here the pair is added last, so the response's order_uuid overrides any entry of
                // that name in analyticsParams.
                val paymentFields = viewModel.analyticsParams + Pair("order_uuid", orderUuid)
                val price = viewModel.mutableState.value.totalPrice
                val invoiceUuid = response.invoiceUuid
                val invoiceAmount = response.invoiceAmount
                viewModel.paymentRequests.send(
                    OrderPaymentRequested(
                        orderUuid, invoiceAmount, invoiceUuid, paymentFields, price
                    )
                )
            } else {
                // With no acquiring type selected, or a type other than Card or Sbp, no payment
                // request is sent even though loading has started.
                val acquiringType = viewModel.mutableState.value.selectedAcquiringType
                if (acquiringType != null) {
                    // A missing redirect link is passed on as an empty string.
                    val redirectLink = response.paylateRedirectLink ?: ""
                    if (acquiringType == AcquiringType.Card) {
                        val paymentType = viewModel.mutableState.value.selectedPaymentType
                        if (paymentType != null) {
                            // The payment type's priority is forwarded in the order-number
                            // position.
                            val orderNumber = paymentType.priority
                            val paymentAmount = paymentType.amount
                            val paymentFields = viewModel.analyticsParams + Pair("order_uuid", orderUuid)
                            viewModel.sbpPaymentController.send(
                                PaymentCreated(
                                    orderUuid, redirectLink, orderNumber, paymentAmount,
                                    paymentType.paymentMethod, paymentFields
                                )
                            )
                        }
                    } else if (acquiringType == AcquiringType.Sbp) {
                        val paymentType = viewModel.mutableState.value.selectedPaymentType
                        if (paymentType != null) {
                            val orderNumber = paymentType.priority
                            val paymentAmount = paymentType.amount
                            val paymentFields = viewModel.analyticsParams + Pair("order_uuid", orderUuid)
                            viewModel.cardPaymentController.send(
                                OrderPaymentEvent(
                                    orderUuid, redirectLink, orderNumber, paymentAmount, paymentFields
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
