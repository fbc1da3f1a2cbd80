/*
 * Immutable record of a created payment: order and invoice uuids, amount, rate, type, analytics
 * params.
 */
package app.payment2

import app.travel.model.ChipDisplayMode

internal data class PaymentCreated(
    val orderUuid: String,
    val invoiceUuid: String,
    val amount: Int,
    val rate: Double,
    val paymentType: ChipDisplayMode,
    val extraAnalyticsParams: Map<String, Any>,
) : VisibleBase()
