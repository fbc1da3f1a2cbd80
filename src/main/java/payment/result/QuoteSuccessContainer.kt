/*
 * Wraps a non-null Quote as a successful QuoteResult. Equality, hashing and text all delegate to
 * that quote.
 */
package payment.result

import app.travel.model.Quote
import quoteflow.QuoteResult

class QuoteSuccessContainer(
    val quote: Quote,
) : QuoteResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuoteSuccessContainer) return false

        if (quote != other.quote) return false

        return true
    }

    override fun hashCode(): Int {
        // Returning the quote's own hash keeps equal containers hashing alike.
        return quote.hashCode()
    }

    override fun toString(): String {
        return "SuccessContainer(quote=$quote)"
    }
}
