/*
 * Routes a bottom-sheet SearchState to one of two actions, chosen by its subtype. An
 * ExtraParamsEvent is passed to the view model and then closes out the sheet. The other three
 * subtypes build Compose content from the view model and the state, then show it in the same
 * sheet.
 */
package app.search4

import bottomsheet.BottomSheetState
import app.search5.ExtraParamsEvent
import app.search5.PreviousCategoriesState
import app.search5.PreviousMealsState
import app.search5.PriceRangeEvent
import hotelfilter.SearchState

class EventHandler(
    private val viewModel: SearchViewModel,
    private val flow: BottomSheetState
) {
    suspend fun handle(item: SearchState) {
        // The `when` is a statement with no else branch, so any other SearchState subtype does
        // nothing.
        when (item) {
            is ExtraParamsEvent ->
                {
                    viewModel.handleViewEvent(
                        ExtraParamsAction(item.extraParams)
                    )

                    // This runs only after the event has been handed over, so the caller stays
                    // suspended until the sheet is hidden.
                    flow.awaitHidden()
                }
            is PreviousCategoriesState ->
                {
                    // Unlike the first branch, the three content branches return as soon as
                    // `showContent` returns, without waiting for the sheet to close.
                    flow.showContent(
                        InitializerDsl.buildOptionsList(
                            viewModel, item
                        )
                    )
                }
            is PreviousMealsState ->
                {
                    flow.showContent(
                        ActionResponse3.buildMealsList(
                            viewModel, item
                        )
                    )
                }
            is PriceRangeEvent ->
                {
                    flow.showContent(
                        SearchComposables3.buildPriceRangeContent(
                            viewModel,
                            item
                        )
                    )
                }

        }
    }
}
