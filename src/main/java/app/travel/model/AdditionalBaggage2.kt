/*
 * Holds a total price together with optional ExtraLuggage values for there and back, as a
 * PriceBase.
 */
package app.travel.model

data class AdditionalBaggage2(
    override val totalPrice: Int,
    val there: ExtraLuggage?,
    val back: ExtraLuggage?
) : PriceBase() {

    /**
     * The text names the type AdditionalBaggage, not AdditionalBaggage2.
     */
    override fun toString(): String = "AdditionalBaggage(totalPrice=$totalPrice, there=$there, back=$back)"
}
