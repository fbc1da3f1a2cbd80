/*
 * A serializable pair of a country id and its name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SimpleCountryDTO(
    val id: Int,
    val name: String
)
