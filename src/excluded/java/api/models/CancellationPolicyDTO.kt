/*
 * Serializable cancellation data: a list of policies plus an optional free-cancellation date kept
 * as a raw string.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CancellationPolicyDTO(
        val freeCancellationDateBefore: String?,
        val policies: List<CancellationPolicy>
)
