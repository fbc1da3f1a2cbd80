/*
 * Bundles the concierge, insurance, transfer, baggage and visa options into one expandable upsells
 * offer.
 */
package ancillary

data class Upsells(
    val expanded : Boolean,
    val price : Int,
    val concierge : Concierge,
    val cancellationInsurance : CancellationInsurance,
    val medicalInsurance : MedicalInsurance,
    val transfer : Transfer,
    val additionalBaggage : AdditionalBaggage,
    val visa : Visa,
) : ExpandableOption() {

    override val type = OfferType.Upsells
    override val isExpanded: Boolean get() = expanded
    /**
     * Enabled for any nonzero price, including negatives; a price of exactly 0 disables the offer.
     */
    override val isEnabled: Boolean get() = price != 0
}
