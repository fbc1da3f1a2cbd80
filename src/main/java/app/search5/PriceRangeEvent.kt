/*
 * A SearchState subtype that carries a PriceRange in previousPriceRange.
 */
package app.search5

import app.travel.model.PriceRange

class PriceRangeEvent(val previousPriceRange: PriceRange) : SearchState()
