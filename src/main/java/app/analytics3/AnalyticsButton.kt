/*
 * Holds the fixed event names for credit and online payment, each with a pay event and a
 * discount-success event.
 */
package app.analytics3

/** The payment step's pay and discount events. */
enum class AnalyticsButton(val eventName: String) {
    /**
     * Each name is its constant's name with the first letter lowered.
     */
    CheckoutTourProductQuoteCreditPaymentDiscountSuccess("checkoutTourProductQuoteCreditPaymentDiscountSuccess"),
    CheckoutTourProductQuoteOnlinePaymentDiscountSuccess("checkoutTourProductQuoteOnlinePaymentDiscountSuccess"),
    CheckoutTourProductQuoteCreditPaymentPay("checkoutTourProductQuoteCreditPaymentPay"),
    CheckoutTourProductQuoteOnlinePaymentPay("checkoutTourProductQuoteOnlinePaymentPay"),
}
