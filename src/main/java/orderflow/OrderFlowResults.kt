package orderflow

/**
 * The result of the payment type step (changeQuotePaymentType): the new prices, or the order
 * error (payment.result.PaymentTypeSuccessContainer, OrderStatusErrorContainer).
 */
abstract class PaymentTypeResult

/**
 * The result of the routes step (actualizeQuote): the routes and prices, or the PayLate error
 * (payment.result.RoutesSuccessContainer, PaylateErrorContainer).
 */
abstract class OrderRoutesResult
