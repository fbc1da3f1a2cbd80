/*
 * Pairs a checkout configuration with its payment quote as a successful CheckoutQuoteResult, equal
 * only when both parts are equal.
 */
package payment.result

import app.travel.model.CheckoutConfig
import app.travel.model.PaymentQuote
import checkoutflow.CheckoutQuoteResult

class CheckoutQuoteSuccessContainer(
    val checkoutConfig: CheckoutConfig,
    val quote: PaymentQuote,
) : CheckoutQuoteResult(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutQuoteSuccessContainer) return false
        if (checkoutConfig != other.checkoutConfig) return false
        return quote == other.quote
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so their hashes are used directly. The config hash is weighted
        // by 31 before the quote hash is added.
        var result = checkoutConfig.hashCode()
        result = 31 * result + quote.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessContainer(checkoutConfig=$checkoutConfig, quote=$quote)"
    }
}
