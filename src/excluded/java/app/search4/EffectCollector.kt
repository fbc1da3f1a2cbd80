/*
 * Forwards a tapped tourist group to the view model, then suspends until the bottom sheet is
 * hidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.TouristGroupItem

class EffectCollector(
    private val viewModel: SearchViewModel,
    private val flow: BottomSheetState
) {
    suspend fun collect(item: TouristGroupItem) {
        viewModel.handleViewEvent(
            GroupFeedItem(item.touristGroup)
        )

        flow.awaitHidden()
    }
}
