/*
 * Policy data whose serialization goes through PolicyDtoSerializer; isFull defaults to null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable(with = PolicyDtoSerializer::class)
data class PolicyDTO(
    val dateTimeBefore: String,
    val amount: Int,
    val isFull: Boolean? = null,
)
