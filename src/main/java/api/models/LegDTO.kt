/*
 * Serializable flight leg: string id, times and flight number, airline and airport ids,
 * ChipVariantKind type, flight minutes.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class LegDTO(
    val id: String,
    val departureDateTime: String,
    val arrivalDateTime: String,
    val flightNumber: String,
    val airlineId: Int,
    val airportDepartureId: Int,
    val airportArrivalId: Int,
    val flightType: ChipVariantKind,
    val flightTimeInMinutes: Int,
)
