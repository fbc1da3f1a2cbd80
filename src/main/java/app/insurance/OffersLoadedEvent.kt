/*
 * Loaded offers, the preselected one, inclusion flag and tourist group; TransfersOffersViewModel
 * rebuilds its whole state from these.
 */
package app.insurance

import app.travel.model.TouristGroup
import app.travel.model.TransferOffer

class OffersLoadedEvent(val offers: List<TransferOffer>, val offer: TransferOffer?, val includedInPrice: Boolean, val touristGroup: TouristGroup) : TransfersOffersEvent()
