package checkoutrouting

import app.model.ext.CheckoutParams

/** What the checkout opens: the quote [quoteUUID] and the search criteria it came from, if any. */
data class QuoteParams(
    val quoteUUID: String,
    val criteriaId: Int?,
) : CheckoutParams()
