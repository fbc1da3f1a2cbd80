/*
 * Pairs an available and a selected price range, with data-class equality.
 */
package app.search5

import app.travel.model.PriceRange

data class PriceChooserState(
    val availablePriceRange: PriceRange, val selectedPriceRange: PriceRange
)
