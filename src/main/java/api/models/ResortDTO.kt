/*
 * Serializable resort record whose four properties have no defaults, so none is optional.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class ResortDTO(
    val id: Int,
    val name: String,
    val countryId: Int,
    val isPopular: Boolean,
)
