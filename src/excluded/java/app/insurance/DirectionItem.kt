/*
 * Wraps a Direction as an AddUpsellCall built with the argument 1.
 */
package app.insurance

import domain.Direction

class DirectionItem(val direction: Direction) : AddUpsellCall(1)
