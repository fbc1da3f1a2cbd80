/*
 * Drives the pay-later application sheet: OrderPaymentRequested stores the order, amount and
 * analytics params, then hands the payment method and invoice uuid to handlePaymentResult. A
 * SECOND status fetches the paylate data for the order again and feeds its status and link back
 * into handlePaymentResult, repeating while under 12 seconds have passed since the request. THIRD
 * builds a fresh state holding the redirect link and sends LinkOpened, then OrderRedirect; any
 * other status shows the Error sheet. Expanded and Opened go through clearRedirect, which sends
 * OrderRedirect first when the PaylateApplication sheet was showing.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.analytics3.CheckoutSource
import app.analytics3.ParamsEventForwarder
import app.config2.ServiceHolder
import app.date.currentMillis
import app.payment.PaymentRepositoryWrapper
import app.prefs.AbstractUntypedDecoder
import app.travel.model.TouristTypes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair

class PaylateApplicationViewModel(
    private val analyticsScreen: CheckoutSource,
    private val dispatcherProvider: ServiceHolder,
    private val loadAndGetPaylateDataForOrderUseCase: PaymentRepositoryWrapper
) : StateViewModel<PaylatePaymentState, PaylateEvent, ItemViews>(PaylatePaymentState()) {

    /**
     * Set at OrderPaymentRequested; the 12000 ms retry window is measured from it.
     */
    private var startTime = 0L
    private var orderUuid: String = ""
    private var eventParams: Map<String, Any> = emptyMap()
    private var amount: Int = 0

    fun onViewEvent(viewEvent: ItemViews) {
        when (viewEvent) {
            is Expanded -> {
                // clearRedirect runs before Closed is sent, so a pending PaylateApplication
                // redirect goes out first.
                clearRedirect()
                sendEvent(Closed.INSTANCE)
            }

            is OrderPaymentRequested -> {
                orderUuid = viewEvent.orderUuid
                eventParams = viewEvent.extraAnalyticsParams
                amount = viewEvent.count
                startTime = currentMillis()
                handlePaymentResult(viewEvent.paymentMethod, viewEvent.invoiceUuid)
            }

            Opened.INSTANCE -> {
                clearRedirect()
            }
        }
    }

    /**
     * Recursive through the launched fetch: each SECOND result asks again until another status
     * arrives or 12 s pass; a request at t=0 answering SECOND at 11 s fetches again, and one
     * answering at 12 s shows Error, since the check is strict.
     */
    private fun handlePaymentResult(
        paymentStatus: AbstractUntypedDecoder?,
        redirectLink: String?
    ) {

        val currentSource = analyticsScreen
        when (paymentStatus) {

            TouristTypes.SECOND -> {
                if (currentMillis() < startTime + 12000) {
                    // Copied before launching, so the fetch uses the order current at this call.
                    val requestedOrderUuid = orderUuid
                    viewModelScope.launch {
                        val data = withContext(dispatcherProvider.sessionStore) {
                            loadAndGetPaylateDataForOrderUseCase.repository.getPaylateData(requestedOrderUuid)
                        }
                        if (data.isSuccess()) {
                            val paylateData = data.value
                            handlePaymentResult(
                                paylateData?.status,
                                paylateData?.redirectLink
                            )
                        } else {
                            setState {
                                copy(
                                    bottomSheet = SpbBanksRequest.Error
                                )
                            }
                        }
                    }
                } else {
                    setState {
                        copy(
                            bottomSheet = SpbBanksRequest.Error
                        )
                    }
                }
                // Reported on every SECOND result, each retry included, not only when the window
                // runs out.
                if (currentSource == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent(
                        "checkoutTourProductQuoteCreditPaymentPayError",
                        eventParams
                    )
                }
            }

            TouristTypes.THIRD -> {
                setState {
                    // Replaces the whole state, so every field but redirectUrl returns to its
                    // default; a null link becomes an empty string.
                    PaylatePaymentState(
                        redirectUrl = redirectLink.orEmpty()
                    )

                }
                viewModelScope.launch {
                    // Both events read state inside the coroutine; the 50 ms delay separates
                    // LinkOpened from OrderRedirect.
                    sendEvent(LinkOpened(state.redirectUrl))
                    delay(50)
                    sendEvent(OrderRedirect(orderUuid, state.redirectUrl))
                }
                if (currentSource == CheckoutSource.TourCheckout) {
                    ParamsEventForwarder.reportEvent(
                        "checkoutTourProductQuoteCreditPaymentPaySuccess",
                        mapOf(
                            Pair(
                                "checkout_success_amount",
                                amount
                            )
                        ) + eventParams
                    )
                }
            }

            else -> {
                setState {
                    copy(
                        bottomSheet = SpbBanksRequest.Error
                    )
                }
            }
        }
    }

    private fun clearRedirect() {
        val currentVersion = state
        // Only the PaylateApplication sheet sends OrderRedirect; whatever sheet is set, or none,
        // is then cleared to null.
        if (currentVersion.bottomSheet == SpbBanksRequest.PaylateApplication)
            sendEvent(OrderRedirect(orderUuid, currentVersion.redirectUrl))
        setState {
            copy(
                bottomSheet = null
            )
        }
    }
}
