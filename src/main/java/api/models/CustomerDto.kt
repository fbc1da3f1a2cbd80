/*
 * Serializable customer record whose only field is a nullable integer id.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerDTO(
    val id: Int?
)
