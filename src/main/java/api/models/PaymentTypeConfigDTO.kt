/*
 * A serializable pairing of a payment type with an optional maximum amount that may be null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTypeConfigDTO(
    val type: PaymentType,
    val maxAmount: Int?,
)
