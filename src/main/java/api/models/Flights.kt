/*
 * Serializable holder of two optional PaymentFlightDTO values, there and back, both defaulting to
 * null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class Flights(
    val there: PaymentFlightDTO? = null,
    val back: PaymentFlightDTO? = null
) {
    companion object FlightsCompanion
}
