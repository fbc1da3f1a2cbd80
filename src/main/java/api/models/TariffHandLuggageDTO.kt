/*
 * Hand-luggage allowance as a place count and a weight, each of which may be null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TariffHandLuggageDTO(
    val places: Int?,
    val weight: Int?
)
