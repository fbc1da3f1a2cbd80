/*
 * Serializable hotel attribute with an Int id and string name, category and categoryId.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class HotelAttributeDTO(
    val id: Int,
    val name: String,
    val category: String,
    val categoryId: String,
) {
    companion object
}
