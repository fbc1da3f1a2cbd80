/*
 * Serializable baggage data class in which only id has a default value.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class ExtraBaggageDTO(
    val id: String = "",
    val airline: Int,
    val flightNumber: String?,
    val size: String,
    val weight: Int,
    val price: Int,
    val places: Int?,
)
