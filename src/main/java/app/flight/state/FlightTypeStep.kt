package app.flight.state

import app.travel.model.FlightType

/**
 * Holds a single FlightType as one of the SingletonModeBase variants.
 */
class FlightTypeStep(val flightType: FlightType) : SingletonModeBase()
