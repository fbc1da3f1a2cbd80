/*
 * Serializable hotel category record pairing an integer id with a name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class HotelCategoryDTO(
    val id: Int,
    val name: String
)
