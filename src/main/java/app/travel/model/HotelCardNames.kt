package app.travel.model

/** Where a hotel's reviews come from, under the name the hotel card's events use. */
typealias ReviewsSource = ReviewSource

/** A route of a quote (PaymentRoute, UnspecifiedRoute), under the name the flight details' view model uses. */
typealias Route = KRoute
