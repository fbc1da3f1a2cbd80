/*
 * Event carrying a payment quote, its index and extra analytics parameters.
 */
package app.insurance

import app.travel.model.PaymentQuote

class QuoteAnalyticsEvent(val quote: PaymentQuote, val quoteIndex: Int, val extraAnalyticsParams: Map<String?, Any>) : StateKey(1)
