package app.flight.state

import ancillary.Direction

/**
 * Holds a single Direction as another of the SingletonModeBase variants.
 */
class ThereDirection(val direction: Direction) : SingletonModeBase()
