package checkoutflow

/**
 * The result of the checkout quote step (getPaymentTourQuote): the quote and its checkout config,
 * or the order error (payment.result.CheckoutQuoteSuccessContainer, OrderErrorMessageContainer).
 * The number is the kind the containers pass.
 */
abstract class CheckoutQuoteResult(val kind: Int)
