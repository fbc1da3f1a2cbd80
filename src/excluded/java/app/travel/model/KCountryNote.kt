/*
 * Serializable note for a country, with image, title, optional description and link, and an
 * integer priority.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
data class KCountryNote(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val descriptionText: String?,
    val link: String?,
    val priority: Int
)
