/*
 * Reports the city from a CityState to the search view model as a CityChanged event, then waits
 * for the bottom sheet to hide.
 */
package app.search4

import bottomsheet.BottomSheetState
import hotelfilter.CityState

class CollectLoadingEvents(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(cityState: CityState) {
        viewModel.handleViewEvent(
            CityChanged(
                city = cityState.city
            )
        )
        bottomSheet.awaitHidden()
    }
}
