package app.travel.model

/*
 * The checkout's names for its tour and its travelers: the tour product the payment step shows,
 * and a traveler as the booking form fills it (an internal or foreign passport, or a birth
 * certificate: the BookingOption subclasses).
 */

/** The tour the checkout pays for. */
typealias TourDetails = PaymentTourProduct

/** A traveler of the booking form. */
typealias Traveler = BookingOption
