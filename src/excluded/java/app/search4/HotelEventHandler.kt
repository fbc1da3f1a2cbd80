/*
 * Forwards a chosen night range to the tour view model as a NightRangeHolder view event, then
 * suspends on the bottom sheet's awaitHidden, so handling ends after that call returns.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.NightRangeState

internal class HotelEventHandler(
    private val viewModel: TourSearchViewModel,
    private val effects: BottomSheetState
) {

    suspend fun handle(event: NightRangeState) {
        when (event) {
            is NightRangeState -> {
                viewModel.onViewEvent(
                    NightRangeHolder(nightRange = event.nightRange)
                )
                effects.awaitHidden()
            }
        }
    }
}
