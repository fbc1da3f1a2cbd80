/*
 * Pairs a payment UUID string with ThreeDS data; both fields are required when decoding.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentDTO(
    val paymentUuid: String,
    val threeDS: ThreeDS
)
