/*
 * Holds a transfer total price with optional outbound and return upsell transfers.
 */
package app.travel.model

internal data class Transfer3(
    override val totalPrice: Int,
    val there: UpsellTransfer?,
    val back: UpsellTransfer?
) : PriceBase() {

    override fun toString(): String = "Transfer(totalPrice=$totalPrice, there=$there, back=$back)"
}
