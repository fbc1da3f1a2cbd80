/*
 * Immutable screen state: offers, the selected offer (null when none), inclusion flag and tourist
 * group.
 */
package app.insurance

import app.collect.SharedList
import app.travel.model.TouristGroup
import app.travel.model.TransferOffer

data class TransfersOffersState(val offers: SharedList<TransferOffer>, val selectedOffer: TransferOffer?, val includedInPrice: Boolean, val touristGroup: TouristGroup)
