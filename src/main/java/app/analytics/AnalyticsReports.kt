package app.analytics

import app.util7.WireFormatUtil
import io.appmetrica.analytics.AppMetrica

/** The event reports of the hotel page, under the name it uses (the work is WireFormatUtil's). */
typealias EventReporter = WireFormatUtil

/** The payment method a customer picks at checkout. */
object PaymentAnalytics {
    @JvmStatic
    fun trackPaymentMethod(paymentType: Int, tourId: String?, method: String) {
        val params = HashMap<String, Any?>()
        params["payment_type"] = paymentType
        params["tour_id"] = tourId
        params["payment_method"] = method
        AppMetrica.reportEvent("paymentTypeSelected", params)
    }
}

/** The Google Analytics tracker that a screen keeps for its events. */
typealias EventTracker = com.google.android.gms.analytics.Tracker
