package app.booking.model

/*
 * The names the quote repository's calls (app.cities.ApiRepository) take the checkout's values by.
 */

/** The payment type a quote is switched to (ApiRepository.fetchBookings). */
typealias BookingFilter = app.travel.model.ChipDisplayMode

/** A tourist's document as the checkout's forms keep it (the insurance and visa requests send them). */
typealias MutableBookingField = app.travel.model.BookingOption

/** The kind of add-on a screen takes off a quote (ApiRepository.fetchByCategory), in ProductType's order. */
typealias ProductView = app.travel.model.ProductType
