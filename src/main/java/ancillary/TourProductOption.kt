/*
 * Describes a packaged tour offer as an always-enabled expandable option whose flight and hotel
 * inclusion are fixed rather than stored.
 */
package ancillary

import ancillary.OfferType.TourProduct
import app.travel.model.Meal2
import app.travel.model.SimpleTransfer

data class TourProductOption(
    val expanded: Boolean,
    val price: Int,
    val transfer: SimpleTransfer,
    val meal: Meal2,
    val isBaseInsuranceIncluded: Boolean,
    val isVisaRequired: Boolean,
    val isVisaIncluded: Boolean
): ExpandableOption() {

    /**
     * As body properties, type and isEnabled are left out of the generated equals.
     */
    override val type = TourProduct

    override val isEnabled = true

    override val isExpanded: Boolean get() = expanded

    // Flight and hotel are always part of a tour product
    override fun hashCode(): Int {
        var result = expanded.hashCode()
        result = result * 31 + price
        // This constant stands for flight inclusion and sits after price, where isFlightIncluded
        // appears in toString.
        result = result * 31 + true.hashCode()
        result = result * 31 + transfer.hashCode()
        result = result * 31 + meal.hashCode()
        result = result * 31 + isBaseInsuranceIncluded.hashCode()
        // This constant stands for hotel inclusion and sits where isHotelIncluded appears in
        // toString.
        result = result * 31 + true.hashCode()
        result = result * 31 + isVisaRequired.hashCode()
        result = result * 31 + isVisaIncluded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TourProduct(expanded=$expanded, price=$price, isFlightIncluded=true, transfer=$transfer, meal=$meal, isBaseInsuranceIncluded=$isBaseInsuranceIncluded, isHotelIncluded=true, isVisaRequired=$isVisaRequired, isVisaIncluded=$isVisaIncluded)"
    }

}
