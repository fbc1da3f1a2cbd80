/*
 * Serializable meal record with id and name; code may be omitted from input.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class MealDTO(
    val id: Int,
    val code: String = "",
    val name: String
)
