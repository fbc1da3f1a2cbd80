/*
 * Sends a criteria event for the current search type, sending only the hot date variant when the
 * type is HotTours and the platform name is "iOS".
 */
package app.search4

import app.di.AppContainerHolder
import app.request.AppVersionProvider
import app.travel.model.SearchType
import app.travel.model.TourCriteria2

suspend fun screenSelectionContinuation(
    viewModel: SearchViewModel,
    criteria: TourCriteria2,
) {
    // The platform comes from the Koin-held AppVersionProvider, and requireNotNull throws if the
    // Koin application is unset.
    val equals = requireNotNull(AppContainerHolder.koinApplication).koin
        .get<AppVersionProvider>().platform.name == "iOS"
    val searchType = viewModel.mutableState.value.currentSearchType
    val event =
        if (equals && searchType == SearchType.HotTours) PreviousDateVariantEvent(criteria.hotDateVariant)
        else CriteriaChangeEvent(viewModel.mutableState.value.currentSearchType, criteria)
    viewModel.sendEvent(event)
}
