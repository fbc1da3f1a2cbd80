package app.flight.state

import app.collect.SharedList

/**
 * Can be a FlightState bottomSheet; equal legs do not make instances equal.
 */
class InboundLegs(val legs: SharedList) : FlightSelection()
