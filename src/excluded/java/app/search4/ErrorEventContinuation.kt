/*
 * Forwards the event's city to the view model first, then suspends until the bottom sheet is
 * hidden.
 */
package app.search4

internal suspend fun ErrorEventContinuation(
    viewModel: TourSearchViewModel,
    collector: BottomSheetState,
    event: CityState
) {
        viewModel.onViewEvent(CityState2(event.city))
        collector.awaitHidden()
    }
