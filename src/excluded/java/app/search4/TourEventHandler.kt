/*
 * Forwards a chosen tourist group to the tour view model as a TouristGroupHolder view event, then
 * suspends on the bottom sheet's awaitHidden before handling ends.
 */
package app.search4

import bottomsheet.BottomSheetState
import hotelfilter.TouristGroupItem

internal class TourEventHandler(
    private val viewModel: TourSearchViewModel,
    private val effects: BottomSheetState
) {

    suspend fun handle(event: TouristGroupItem) {
        when (event) {
            is TouristGroupItem -> {
                viewModel.onViewEvent(
                    TouristGroupHolder(touristGroup = event.touristGroup)
                )
                effects.awaitHidden()
            }
        }
    }
}
