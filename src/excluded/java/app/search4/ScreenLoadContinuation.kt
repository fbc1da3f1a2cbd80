/*
 * Loads featured offers for the current search type, then sends a ScreenLoadEvent that pairs them
 * with the given previous selection.
 */
package app.search4

import app.travel.model.SearchType

suspend fun screenLoadContinuation(
    viewModel: SearchViewModel,
    previousSelection: PreviousDestinationsSelection,
) {
    val searchType = viewModel.mutableState.value.currentSearchType
    val list = viewModel.loadFeaturedOffers(searchType)
    viewModel.sendEvent(
        ScreenLoadEvent(
            previousSearchType =
                if (viewModel.mutableState.value.currentSearchType != SearchType.HotTours) viewModel.mutableState.value.currentSearchType
                else SearchType.Tours,
            previousSelection = previousSelection,
            previousCountries = list
        )
    )
}
