/*
 * Immutable order payment request: order uuid, optional payment method and invoice uuid, analytics
 * params, count.
 */
package app.payment2

import app.prefs.AbstractUntypedDecoder

internal data class OrderPaymentRequested(
    val orderUuid: String,
    val paymentMethod: AbstractUntypedDecoder?,
    val invoiceUuid: String?,
    val extraAnalyticsParams: Map<String, Any>,
    val count: Int,
) : ItemViews()
