/*
 * Serializable operator record; nameRu and cover default to null when absent.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class OperatorDTO(
    val id: Int,
    val name: String,
    val nameRu: String? = null,
    val cover: String? = null,
)
