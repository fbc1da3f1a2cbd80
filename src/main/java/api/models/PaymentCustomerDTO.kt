/*
 * Serializable customer contact data in which only uuid has a default, null.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentCustomerDTO(
    val email: String?,
    val phone: String?,
    val uuid: String? = null,
)
