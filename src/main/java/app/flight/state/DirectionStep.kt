/*
 * Holds a single Direction as another of the SingletonModeBase variants.
 */
package app.flight.state

import ancillary.Direction

class DirectionStep(val direction: Direction) : SingletonModeBase()
