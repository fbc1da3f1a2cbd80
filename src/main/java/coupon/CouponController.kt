package coupon

/** The coupon block of the tour checkout. */
typealias CouponController = app.coupon.CouponViewModel
