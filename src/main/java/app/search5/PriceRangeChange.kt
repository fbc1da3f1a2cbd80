/*
 * Carries one chosen PriceRange as a SortState subtype.
 */
package app.search5

import app.travel.model.PriceRange

class PriceRangeChange(val priceRange: PriceRange) : SortState()
