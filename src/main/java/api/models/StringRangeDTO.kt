/*
 * Serializable pair of required strings marking a range's from and to ends.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class StringRangeDTO(
    val from: String,
    val to: String,
)
