package app.flight.state

import ancillary.SimpleFlightInfo
import app.collect.SharedList

/**
 * A FlightSelection variant holding inbound legs as a SharedList of SimpleFlightInfo.
 */
class InboundLegs(val legs: SharedList<SimpleFlightInfo>) : FlightSelection()
