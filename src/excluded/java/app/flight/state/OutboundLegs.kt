package app.flight.state

import app.collect.SharedList

/**
 * Can be a FlightState bottomSheet; plain class, so equality is by identity.
 */
class OutboundLegs(val legs: SharedList) : FlightSelection()
