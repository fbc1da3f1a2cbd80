/*
 * Every property is nullable and defaults to null, so any subset of keys, including none, decodes,
 * and each missing key becomes null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class UnspecifiedFlightDTO(
    val airlines: List<String>? = null,
    val departureCity: String? = null,
    val arrivalCity: String? = null,
    val departureTime: String? = null,
    val arrivalTime: String? = null,
    val departureDate: String? = null,
    val arrivalDate: String? = null,
    val directFlight: Boolean? = null,
    val luggage: LuggageDto? = null,
    val handLuggage: LuggageDto? = null
)
