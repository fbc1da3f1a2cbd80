/*
 * Serializable minimal resort reference holding only a numeric id and a name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleResortDTO(
    val id: Int,
    val name: String
)
