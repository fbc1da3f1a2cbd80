package app.payment2

/**
 * Carries order and invoice ids, timer seconds, price and nullable analytics extras.
 */
class OrderPaymentEvent(val orderUuid: String, val invoiceUuid: String, val timerSeconds: Int, val price: Double, val extraAnalyticsParams: Map<String, Any?>)
    : Event()
