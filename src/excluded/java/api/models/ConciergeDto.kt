/*
 * Serializable surcharge record with concierge prices, a timestamp string and an on-site flag.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Concierge(
    val price: Int,
    val totalPrice: Int,
    val addedDateTime: String,
    val purchasedOnSite: Boolean
) : FlightSurcharge()
