/*
 * Filter state variant that carries one price range.
 */
package app.search5

import app.travel.model.PriceRange

class PriceRangeState(val range: PriceRange) : FilterState()
