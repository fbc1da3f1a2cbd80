/*
 * Serializable room record in which id through hotelId must be present, most of them nullable,
 * while the last four default to null and may be omitted.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class RoomDTO(
    val id: String,
    val name: String?,
    val beds: String?,
    val extraBeds: String?,
    val standardName: String?,
    val description: String?,
    val photos: List<ImageDTO>,
    val hotelId: Int?,
    val descriptionStatus: DescriptionParsingStatus? = null,
    val category: Int? = null,
    val tags: Map<String, HighlightColorDTO>? = null,
    val source: String? = null,
)
