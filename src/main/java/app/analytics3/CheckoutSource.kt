package app.analytics3

/** The screen a checkout runs in: the tour checkout (which reports analytics) or a booking. */
enum class CheckoutSource {
    TourCheckout,
    Booking,
}
