/*
 * Carries one country note with a nullable description and link and an integer priority.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CountryNoteDTO(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val description: String?,
    val link: String?,
    val priority: Int
)
