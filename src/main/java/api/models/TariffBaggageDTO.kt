/*
 * A serializable baggage allowance made of a status plus an optional place count and weight.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class TariffBaggageDTO(
    val status: ChipAlignmentKind,
    val places: Int?,
    val weight: Int?,
)
