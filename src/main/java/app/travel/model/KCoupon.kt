/*
 * Immutable coupon value pairing a code with an integer amount; equality compares both fields.
 */
package app.travel.model

data class KCoupon(val code: String, val amount: Int)
