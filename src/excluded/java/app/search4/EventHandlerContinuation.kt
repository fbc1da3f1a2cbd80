/*
 * Routes a search action: a loaded result goes to the view model before waiting for the sheet to
 * hide, and a previous selection is re-selected through the resorts controller; any other action
 * does nothing.
 */
package app.search4

internal suspend fun EventHandlerContinuation(
    viewModel: TourSearchViewModel,
    event: SearchAction,
    collector: BottomSheetState
) {
        when (event) {
            is ResultLoaded -> {
                viewModel.onViewEvent(ResultState(event.result))
                collector.awaitHidden()
            }
            is PreviousSelectionChosen -> {
                viewModel.resortsController.select(
                    SearchTypeSelected(event.searchType, event.dayOffset, event.previousSelection)
                )
            }
        }
    }
