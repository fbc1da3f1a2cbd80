/*
 * Serializable country record with an integer id, a name, a cover string and a list of notes.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CountryDTO(
    val id: Int,
    val name: String,
    val cover: String,
    val notes: List<String>
)
