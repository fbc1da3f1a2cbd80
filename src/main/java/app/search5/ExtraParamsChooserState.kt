/*
 * Immutable snapshot of the chosen hotel categories, meals and price range in the extra parameters
 * chooser.
 */
package app.search5

import app.collect.SharedList
import app.travel.model.PriceRange

    data class ExtraParamsChooserState(
        val selectedHotelCategories: SharedList<String>,
        val selectedMeals: SharedList<String>,
        val selectedPriceRange: PriceRange
    )
