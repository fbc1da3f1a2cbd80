/*
 * Serializable flight surcharge with prices and an optional ExtraBaggageDTO for each of there and
 * back.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class AdditionalBaggage(
    override val price: Int,
    override val totalPrice: Int,
    val there: ExtraBaggageDTO?,
    val back: ExtraBaggageDTO?
) : FlightSurcharge() {
    companion object
}
