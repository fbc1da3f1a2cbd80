/*
 * Additional baggage service with two prices and optional there and back legs.
 */
package app.travel.model

data class AdditionalBaggage(
    val price: Int,
    val totalPrice: Int,
    val there: KBaggageLeg?,
    val back: KBaggageLeg?
) : KAdditionalService()
