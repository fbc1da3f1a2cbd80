/*
 * Pairs a Prompt object with a payment UUID string; both are required when decoding.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class SbpPaymentDTO(
    val prompt: Prompt,
    val paymentUuid: String
)
