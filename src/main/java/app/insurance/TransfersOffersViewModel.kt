/*
 * Holds the transfer offers screen state and reacts to its events. A loaded event replaces the
 * whole state, converting the list with asPersistentSet. Selecting an offer swaps only
 * selectedOffer, and EmptyStateHolder sends the current selection, possibly null, through
 * ProviderHolder. Other events are ignored.
 */
package app.insurance

import app.core2.StateViewModel
import app.persistent.AllDestinations
import app.travel.model.TouristGroup
import app.util.asPersistentSet

class TransfersOffersViewModel : StateViewModel<TransfersOffersState>(TransfersOffersState(AllDestinations.EMPTY, null, false, TouristGroup.EMPTY)) {

    fun onEvent(viewEvent: TransfersOffersEvent) = when (viewEvent) {
        is OffersViewAction -> when (viewEvent) {
            is OfferSelectedEvent -> setState(state.value.copy(selectedOffer = viewEvent.offer))
            is EmptyStateHolder -> sendEvent(ProviderHolder(state.value.selectedOffer))
            else -> Unit
        }
        is OffersLoadedEvent -> setState(TransfersOffersState(viewEvent.offers.asPersistentSet(), viewEvent.offer, viewEvent.includedInPrice, viewEvent.touristGroup))
        else -> Unit
    }
}
