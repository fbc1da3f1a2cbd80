package app.status

/** The state of the coupon field of the checkout: none applied, applied, refused, failed. */
abstract class AnalyticsHelper
