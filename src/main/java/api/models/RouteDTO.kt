/*
 * Serializable route holding two FlightDTO values, there and back. Only bookingUrl has a default.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class RouteDTO(
    val id: String,
    val there: FlightDTO,
    val back: FlightDTO,
    val bookingUrl: String? = null,
    val additionalTax: Int,
    val uuid: String,
)
