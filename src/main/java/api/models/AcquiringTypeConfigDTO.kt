/*
 * Serializable pairing of a ChipSizeKind type with an optional maximum amount.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class AcquiringTypeConfigDTO(
    val type: ChipSizeKind,
    val maxAmount: Int?
)
