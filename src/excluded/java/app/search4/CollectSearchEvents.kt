/*
 * Routes a SearchAction by its subtype. A previous selection is written into the view model's
 * resortsController. A loaded result is sent as a SearchResultEvent and then closes the bottom
 * sheet.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.ResultLoaded
import app.search5.PreviousSelectionChosen
import app.search5.SearchAction
import app.search5.SearchTypeSelected

class CollectSearchEvents(
    private val bottomSheet: BottomSheetState,
    private val viewModel: SearchViewModel
) {

     suspend operator fun invoke(
        action: SearchAction
    ) {
        when(action) {
            is PreviousSelectionChosen -> {
                // The bottom sheet stays open on this branch, and the action's dayOffset fills the
                // nightRange parameter.
                viewModel.resortsController.value = SearchTypeSelected(
                    searchType = action.searchType,
                    nightRange = action.dayOffset,
                    previousSelection = action.previousSelection
                )
            }
            is ResultLoaded -> {
                viewModel.handleViewEvent(SearchResultEvent(result = action.result))
                bottomSheet.awaitHidden()
            }
        }
    }
}
