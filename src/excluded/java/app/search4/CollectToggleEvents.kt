/*
 * Sends the date variant from a DateVariantHolder to the search view model as DateVariantState,
 * then suspends until the bottom sheet is hidden.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.DateVariantHolder

class CollectToggleEvents(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(toggleHolder: DateVariantHolder) {
        viewModel.handleViewEvent(
            DateVariantState(
                dateSelection = toggleHolder.dateVariant
            )
        )
        bottomSheet.awaitHidden()
    }
}
