package app.model.ext

/** What the checkout screen is opened for: a quote (checkoutrouting.QuoteParams) or an order. */
abstract class CheckoutParams

/** The checkout of an order that already exists. */
class TourDataHolder : CheckoutParams()
