/*
 * Coupon status that holds the message of a rejected coupon add.
 */
package app.coupon

import app.status.AnalyticsHelper

class ErrorStatus(val message: String) : AnalyticsHelper()
