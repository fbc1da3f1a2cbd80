package flight

/** The flight (route) block of the tour checkout. */
typealias FlightController = app.flight.state.PaymentRouteViewModel
