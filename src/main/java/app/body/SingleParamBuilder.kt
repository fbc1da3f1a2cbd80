package app.body

import app.attributes.AttributeBuilder

/**
 * The one parameter of a payment request, written into its attribute builder: the order
 * (createSbpPaymentSession, kind 7; getPaylateLinkForOrder, 8) or the payment whose status is asked
 * (getSbpPaymentStatusGateway, 9; getSbpPaymentStatusV4, 10; the server takes an order's uuid there
 * too, for its latest payment).
 */
class SingleParamBuilder(private val value: String, private val kind: Int) : (AttributeBuilder) -> Unit {
    override fun invoke(builder: AttributeBuilder) {
        when (kind) {
            7, 8 -> builder.addValue(value, "orderUuid")
            else -> builder.addValue(value, "uuid")
        }
    }
}
