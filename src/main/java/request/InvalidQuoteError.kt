package request

import app.request.BaseResult

/**
 * The quote can't be paid: it wasn't found, isn't a tour product's, or is no longer valid or
 * proceedable (the quote use cases answer with it instead of the quote).
 */
object InvalidQuoteError : BaseResult("")
