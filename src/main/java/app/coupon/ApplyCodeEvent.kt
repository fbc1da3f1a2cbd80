/*
 * Carries edited coupon text, which CouponViewModel stores in state.code.
 */
package app.coupon

class ApplyCodeEvent(val code: String) : ErrorShellBase()
