package quoteflow

/**
 * The result of the quote step (getQuote): the quote, or the order error
 * (payment.result.QuoteSuccessContainer, ValidatedOrderErrorContainer).
 */
abstract class QuoteResult
