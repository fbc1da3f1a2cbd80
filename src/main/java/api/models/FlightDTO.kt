/*
 * Flight model using the plugin-generated serializer; unlike SimpleFlightDTO it adds isDirect.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightDTO(
    val legs: List<FlightLegDTO?>,
    val routeTimeInMinutes: Int?,
    val transfersIds: List<Long?>,
    val isDirect: Boolean,
)
