/*
 * Serializable hotel reference with a required Int id and String name.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentHotelDTO(
    val id: Int,
    val name: String
)
