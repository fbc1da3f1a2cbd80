/*
 * Holds an order-creation reply. Only orderUuid is required, and the data class supplies equality
 * and copy.
 */
package payment.result

import paylate.PaylateStatus

data class CreateOrderResponse(
    val orderUuid: String,
    val orderId: String?,
    val invoiceUuid: String?,
    val invoiceAmount: Int?,
    val paylateStatus: PaylateStatus?,
    val paylateRedirectLink: String?,
)
