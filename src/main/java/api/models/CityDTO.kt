/*
 * Serializable city record with a required integer id and name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CityDTO(
    val id: Int,
    val name: String
)
