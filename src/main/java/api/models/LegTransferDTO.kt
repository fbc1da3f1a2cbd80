/*
 * Pairs an optional transfer type with an optional wait in minutes before the flight.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class LegTransferDTO(
    val type: CategoryDto?,
    val waitingTimeBeforeFlightInMinutes: Int?
)
