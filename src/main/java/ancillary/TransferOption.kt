/*
 * Combines outbound and return transfer containers into one search option whose price is the sum
 * of the selected transfers in each direction.
 */
package ancillary

import app.travel.model.TouristGroup

data class TransferOption(
    val loading: Boolean,
    val initialization: Boolean,
    val phone: String,
    val touristGroup: TouristGroup,
    val there: TransferContainer,
    val back: TransferContainer
) : SearchOption() {

    override val isEnabled: Boolean
        get() = loading

    override fun getPrice(): Int {
        // A direction with no selected transfer adds 0, so a 1500 outbound transfer and nothing on
        // the way back give 1500.
        val priceThere = there.findSelectedTransfer()?.price ?: 0
        val priceBack = back.findSelectedTransfer()?.price ?: 0
        return priceThere + priceBack
    }

    override fun isIncludedInPrice(): Boolean {
        return there.isIndividual() || back.isIndividual()
    }

    override fun toString(): String {
        return "Transfer(loading=$loading, initialization=$initialization, phone=$phone, touristGroup=$touristGroup, there=$there, back=$back)"
    }

}
