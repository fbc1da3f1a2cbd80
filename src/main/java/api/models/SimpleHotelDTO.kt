/*
 * Serializable hotel summary: an integer id, a name and a HotelCategoryDTO category.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SimpleHotelDTO(
    val id: Int,
    val name: String,
    val category: HotelCategoryDTO
) {
    companion object
}
