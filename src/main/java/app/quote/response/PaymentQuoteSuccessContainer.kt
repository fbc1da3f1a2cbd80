/*
 * Carries a successful payment-quote reply with a checkout configuration and a quote, both
 * required, and ties it to PaymentQuoteSuccessContainerSerializer.
 */
package app.quote.response

import api.models.CheckoutConfig
import api.models.PaymentTourQuoteDTO
import kotlinx.serialization.Serializable

@Serializable(with = PaymentQuoteSuccessContainerSerializer::class)
data class PaymentQuoteSuccessContainer(
    val checkoutConfig: CheckoutConfig,
    val quote: PaymentTourQuoteDTO
) : PaymentQuoteResponse() {
    override fun toString(): String = "SuccessContainer(checkoutConfig=$checkoutConfig, quote=$quote)"
}
