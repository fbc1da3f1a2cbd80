/*
 * Forwards the night range from a NightRangeState to the search view model, then suspends until
 * the bottom sheet is hidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import hotelfilter.NightRangeState

class CollectDateEvents(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(rangeState: NightRangeState) {
        viewModel.handleViewEvent(
            NightRangeChanged(
                nightRange = rangeState.nightRange
            )
        )
        bottomSheet.awaitHidden()
    }
}
