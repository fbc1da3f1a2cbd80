package app.flight.state

import app.travel.model.FlightType

/**
 * A FlightSelection variant, the type FlightState keeps in bottomSheet, holding a FlightType.
 */
class FlightTypeSelection(val flightType: FlightType) : FlightSelection()
