/*
 * Splits transfer offers by direction and pushes the result into the owning UpsellViewModel's
 * transfer state. run orders the offers with SortComparator(1) and keeps the "There" ones for the
 * outbound leg. It builds a combined list for the return leg, reapplies the traveler selection to
 * both legs and writes the new state on the main dispatcher. It asks for a new transfer only when
 * either leg's selected type changed.
 */
package app.insurance

import app.lists.combineWith
import app.lists.mergeWith
import app.lists.unique
import app.ordering.SortComparator
import app.travel.model.ChipTravelKind
import app.travel.model.TransferOffer
import kotlinx.coroutines.withContext

class TransferSplitLambda(private val transfers: ArrayList<TransferOffer>, private val owner: UpsellViewModel) {
    suspend fun run() {
        val sortedTransfers = transfers.mergeWith(SortComparator(1))

        // трансферы там
        val travelersThere = sortedTransfers.filter { it.direction == ChipTravelKind.There }

        // Both lists are stored on the owner before applyTravelerSelection receives them below.
        owner.thereTravelers = travelersThere
        owner.allTravelers = sortedTransfers.combineWith(travelersThere.unique())

        val initialState = owner.state.value
        val transferUpsell = initialState.transferUpsell

        val oldTransferThere = transferUpsell.there.selectedTransferType
        val oldTransferBack = transferUpsell.back.selectedTransferType

        // применяем
        val newTransferThere = UpsellViewModel.applyTravelerSelection(owner, transferUpsell.there, owner.thereTravelers)
        val newTransferBack = UpsellViewModel.applyTravelerSelection(owner, transferUpsell.back, owner.allTravelers)

        val updatedTransferUpsell = transferUpsell.copy(there = newTransferThere, back = newTransferBack)

        withContext(owner.dispatcherProvider.main, ApplyStateAction(owner, updatedTransferUpsell))

        // The old types were read before the state update, so an unchanged selection skips the
        // extra request.
        if (oldTransferThere != newTransferThere.selectedTransferType || oldTransferBack != newTransferBack.selectedTransferType) {
            owner.requestTransfer()
        }
    }
}
