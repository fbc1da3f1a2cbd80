/*
 * Serializable coupon with a required String code and Double amount.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
data class CouponDTO(
    val code: String,
    val amount: Double
)
