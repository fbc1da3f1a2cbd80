/*
 * Pairs a ChipDisplayMode type with a maximum amount as an Int.
 */
package app.travel.model

data class PaymentTypeConfig(
    val type: ChipDisplayMode,
    val maxAmount: Int
) {

    override fun toString(): String = "KPaymentTypeConfig(type=$type, maxAmount=$maxAmount)"
}
