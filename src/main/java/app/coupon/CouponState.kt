/*
 * Immutable screen state: entered code, loading flag, coupon status and current price.
 */
package app.coupon

import app.status.AnalyticsHelper

data class CouponState(
    val code: String,
    val loading: Boolean,
    val status: AnalyticsHelper,
    val price: Int
)
