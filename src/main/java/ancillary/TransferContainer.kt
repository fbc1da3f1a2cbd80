/*
 * Holds the transfer options for one travel direction between an airport and a hotel, together
 * with the selected access type. Its helpers answer questions about that PriceOption list: whether
 * anything is included, whether anything is payable, and which option is selected.
 */
package ancillary

import app.collect.SharedList
import listimpl.SharedVector
import app.travel.model.AccessType
import app.travel.model.ChipTravelKind
import app.travel.model.TouristGroup

data class KTransferContainer(
    val direction: ChipTravelKind,
    val airport: String,
    val hotel: String,
    val touristGroup: TouristGroup,
    val transfers: SharedList<PriceOption>,
    val selectedTransferType: AccessType?
) {
    /**
     * Builds an empty container for a direction: blank airport and hotel, empty group and list,
     * nothing selected. On it, every query below returns false or null.
     */
    constructor(direction: ChipTravelKind) : this(
        direction = direction,
        airport = "",
        hotel = "",
        touristGroup = TouristGroup.EMPTY,
        transfers = SharedVector.EMPTY,
        selectedTransferType = null
    )

    // True when an individual transfer has offers and is not already included in the price.
    fun hasPayableOffers(): Boolean {
        // Only the first Individual in the list is examined; any later ones are ignored.
        val individual = transfers.filterIsInstance<Individual>().firstOrNull()
        return individual != null && individual.hasOffers && !individual.includedInPrice
    }

    fun hasIncludedTransfer(): Boolean =
        transfers.any { it.isIncludedInPrice() }

    /**
     * When nothing is selected, Individual entries never match, because their price type is always
     * Individual.
     */
    fun findSelectedTransfer(): PriceOption? =
        transfers.firstOrNull { it.getPriceType() == selectedTransferType }

    fun isIndividual(): Boolean =
        selectedTransferType == AccessType.Individual

}
