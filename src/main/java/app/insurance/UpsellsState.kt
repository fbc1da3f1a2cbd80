/*
 * Snapshot of the total price and every upsell option, with upsellFor mapping a product slot to
 * its option. In this file ProductType is an import alias for ancillary.UpsellSlot, not
 * ancillary.ProductType.
 */
package app.insurance

import ancillary.BaggageOption
import ancillary.CancellationInsuranceOption
import ancillary.ConciergeOption
import ancillary.FlightSpecificationOption
import ancillary.MedicalInsuranceOption
import ancillary.UpsellSlot as ProductType
import ancillary.SearchOption
import ancillary.TransferOption
import ancillary.VisaOption

data class UpsellsState(val totalPrice: Int, val conciergeUpsell: ConciergeOption, val medicalInsuranceUpsell: MedicalInsuranceOption,
                   val cancellationInsuranceUpsell: CancellationInsuranceOption, val transferUpsell: TransferOption,
                   val baggageUpsell: BaggageOption, val flightSpecificationUpsell: FlightSpecificationOption,
                   val visaUpsell: VisaOption, val bottomSheet: BooleanState?) {

    /**
     * The when has no else, so it compiles only while every slot is mapped; Pickup and Dropoff
     * share the single transfer option, so changing one affects both.
     */
    fun upsellFor(type: ProductType): SearchOption = when (type) {
        ProductType.Pickup, ProductType.Dropoff -> transferUpsell
        ProductType.Concierge -> conciergeUpsell
        ProductType.MedicalInsurance -> medicalInsuranceUpsell
        ProductType.SportsPackage -> flightSpecificationUpsell
        ProductType.Baggage -> baggageUpsell
        ProductType.VisaPackage -> visaUpsell
        ProductType.CancellationInsurance -> cancellationInsuranceUpsell
    }
}
