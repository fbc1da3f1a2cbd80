/*
 * Describes one purchasable extra-baggage option: airline, flight, size, weight, price and places.
 */
package app.travel.model

data class KExtraBaggage(
    val id: String,
    val airline: Int,
    val flightNumber: String?,
    val size: String,
    val weight: Int,
    val price: Int,
    val places: Int?
)
