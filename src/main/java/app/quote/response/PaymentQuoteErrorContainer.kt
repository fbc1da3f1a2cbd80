/*
 * Carries a payment-quote error reply in which errorCode and errorMessage are required, while
 * order and orderUuid may be absent and then stay null.
 */
package app.quote.response

import kotlinx.serialization.Serializable

@Serializable(with = PaymentQuoteErrorContainerSerializer::class)
data class PaymentQuoteErrorContainer(
    val order: PaymentQuoteOrder? = null,
    val orderUuid: String? = null,
    val errorCode: String,
    val errorMessage: String
) : PaymentQuoteResponse() {
    override fun toString(): String =
        "ErrorContainer(order=$order, orderUuid=$orderUuid, errorCode=$errorCode, errorMessage=$errorMessage)"
}
