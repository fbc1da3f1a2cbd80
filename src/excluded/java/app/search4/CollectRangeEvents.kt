/*
 * Packs the nights range and check-in date range of a SearchRangeState into one DateAndNightState
 * event for the view model, then waits for the bottom sheet to hide.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.SearchRangeState

class CollectRangeEvents(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(searchRangeState: SearchRangeState) {
        viewModel.handleViewEvent(
            DateAndNightState(
                rangeOfNights = searchRangeState.nightsRange,
                rangeOfDates = searchRangeState.checkInDateRange
            )
        )
        bottomSheet.awaitHidden()
    }

}
