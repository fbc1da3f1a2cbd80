/*
 * Immutable value wrapping the payment option that was picked as the type.
 */
package app.payment2

import ancillary.PaymentOption

internal data class PaymentTypeSelected(
    val type: PaymentOption,
) : ActiveBase()
