/*
 * Serializable luggage data in which only status is required, and the others default to null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class LuggageDTO(val places: Int? = null, val weight: Int? = null, val status: ChipTextKind, val dimensions: PriceRangeDTO? = null)
