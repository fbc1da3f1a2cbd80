package app.payment2

/**
 * Carries order and invoice ids, the amount to pay, its share of the price and the analytics extras.
 */
class OrderPaymentEvent(val orderUuid: String, val invoiceUuid: String, val price: Int, val percentage: Double, val extraAnalyticsParams: Map<String, Any>)
    : Event()
