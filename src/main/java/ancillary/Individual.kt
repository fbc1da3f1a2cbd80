/*
 * Represents the individual transfer variant of PriceOption, whose price type is always
 * AccessType.Individual.
 */
package ancillary

import app.travel.model.AccessType
import app.travel.model.TransferOffer

data class Individual(
    val includedInPrice: Boolean,
    val hasOffers: Boolean,
    val offer: TransferOffer?
) : PriceOption() {
    private val transferType = AccessType.Individual
    override fun isIncludedInPrice(): Boolean = includedInPrice
    /**
     * Example: not included with an offer priced 1500 gives 1500; included gives 0 whatever the
     * offer; no offer gives 0.
     */
    override fun getPrice(): Int = if (includedInPrice) 0 else offer?.price ?: 0
    override fun getPriceType(): AccessType = transferType
    fun hasOffersOrIncluded(): Boolean = hasOffers || includedInPrice
}
