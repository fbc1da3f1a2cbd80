/*
 * DialogState carrying a changed price range for its receiver.
 */
package app.search5

import app.travel.model.PriceRange

class PriceRangeChanged(val priceRange: PriceRange) : DialogState()
