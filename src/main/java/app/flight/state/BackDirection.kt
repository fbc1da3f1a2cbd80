/*
 * Holds a single Direction as one of the SingletonModeBase variants.
 */
package app.flight.state

import ancillary.Direction

class BackDirection(val direction: Direction) : SingletonModeBase()
