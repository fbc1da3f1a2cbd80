package app.analytics

import app.analytics3.ParamsEventForwarder

/** The checkout screen an add-on is offered on. */
typealias AnalyticsScreen = app.analytics3.CheckoutSource

/** The events reported when an add-on is offered. */
enum class AnalyticsEvent(val eventName: String) {
    CheckoutTourProductQuotePayOfferConcierge("checkoutTourProductQuotePayOfferConcierge"),
    CheckoutTourProductQuotePayOfferHealthInsuranceRussia("checkoutTourProductQuotePayOfferHealthInsuranceRussia"),
    CheckoutTourProductQuotePayOfferHealthInsuranceAbroad("checkoutTourProductQuotePayOfferHealthInsuranceAbroad"),
    CheckoutTourProductQuotePayOfferTCInsurance("checkoutTourProductQuotePayOfferTCInsurance"),
}

/** Reports analytics events. */
object AnalyticsReporter {
    fun reportEvent(eventName: String, params: Map<String, Any>) = ParamsEventForwarder.reportEvent(eventName, params)
}
