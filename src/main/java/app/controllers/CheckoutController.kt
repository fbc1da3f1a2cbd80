package app.controllers

/** The presenter behind a checkout screen (the tourist forms, prices and payment of the tour). */
typealias CheckoutController = app.booking.TouristFormBase
