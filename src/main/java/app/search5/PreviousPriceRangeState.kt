/*
 * Filter state variant that carries a previous price range.
 */
package app.search5

import app.travel.model.PriceRange

class PreviousPriceRangeState(val previousPriceRange: PriceRange) : FilterState()
