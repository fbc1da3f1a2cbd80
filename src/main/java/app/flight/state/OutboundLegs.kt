package app.flight.state

import ancillary.Full
import app.collect.SharedList

/**
 * A FlightSelection variant holding outbound legs as a SharedList of Full.
 */
class OutboundLegs(val legs: SharedList<Full>) : FlightSelection()
