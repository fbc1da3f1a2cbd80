/*
 * Prepares fixed tour search criteria, saves them, then opens the main search screen with the
 * result of that save.
 */
package app.search4

import android.content.Context
import app.model.ext.CheckoutNavigator
import app.pricing.TourCriteriaLoader
import app.travel.model.Country2
import app.travel.model.KHotelCategory
import app.travel.model.PriceRange
import app.travel.model.SearchType

class ShowMessageCoroutine(
    private val state: MainSearchState,
    private val helper: TourCriteriaLoader,
    private val notifier: CheckoutNavigator,
    private val context: Context
) {
    suspend operator fun invoke() {
        // Preset criteria: five-star hotels in the UAE
        val criteria = state.toursCriteria.copy(
            countries = listOf(
                Country2(
                    id = 68,
                    name = "ОАЭ",
                    imgUrl = "",
                    pictures = emptyList()
                )
            ),
            resorts = emptyList(),
            meals = emptyList(),
            hotel = null,
            hotelsCategories = listOf(
                KHotelCategory(7, "5*"),
                KHotelCategory(8, "5*")
            ),
            priceRange = PriceRange.EMPTY,
            searchType = SearchType.Tours,
            block = true
        )

        // The save must finish before navigation starts, because its return value is what
        // `openMainSearch` receives.
        val intent = helper.repository
            .saveCriteria(criteria)

        // The context, the saved result and a literal 0 are passed through to the navigator
        // unchanged.
        notifier.openMainSearch(
            context,
            intent,
            0
        )
    }
}
