package app.summary

import ancillary.AdditionalBaggage
import ancillary.CancellationInsurance
import ancillary.Concierge
import ancillary.ExpandableOption
import ancillary.FlightSpecificationOption
import ancillary.MedicalInsurance
import ancillary.OfferType
import ancillary.OperatorSurchargesOption
import ancillary.TourProductOption
import ancillary.Transfer
import ancillary.TransferDirection
import ancillary.Upsells
import ancillary.Visa

/*
 * The checkout summary's sections under the names the summary view model uses: it names a
 * section's expanded flag showDetails, and the add-ons section's price its base.
 */

fun ExpandableOption.getType(): OfferType = type

/** The tour section's expanded flag. */
val TourProductOption.showDetails: Boolean get() = expanded

fun TourProductOption.copy(showDetails: Boolean): TourProductOption = copy(expanded = showDetails)

/** The operator surcharges section: showDetails is its expanded flag; the fuel surcharge stays. */
val OperatorSurchargesOption.showDetails: Boolean get() = expanded

fun OperatorSurchargesOption.copy(
    showDetails: Boolean = expanded,
    flightSpecification: Int = this.flightSpecification,
): OperatorSurchargesOption = OperatorSurchargesOption(showDetails, fuelSurcharge, flightSpecification)

/** The add-ons section: base is the price of the add-ons it sums up. */
fun UpsellOption(
    concierge: Concierge,
    isExpanded: Boolean,
    base: Int,
    cancellationInsurance: CancellationInsurance,
    medicalInsurance: MedicalInsurance,
    transfer: Transfer,
    additionalBaggage: AdditionalBaggage,
    visa: Visa,
): Upsells = Upsells(isExpanded, base, concierge, cancellationInsurance, medicalInsurance, transfer, additionalBaggage, visa)

fun Upsells.copy(base: Int): Upsells = copy(price = base)

/** The transfer line of the add-ons section: the directions it is booked for. */
fun Transfer(price: Int?, direction: TransferDirection?): Transfer = Transfer(price, false, direction)

/** The flight specification's price (the block keeps it private behind getPrice). */
val FlightSpecificationOption.price: Int? get() = getPrice()

/** The tour section refreshed from the loaded product (isLoaded is its visa-included flag). */
fun TourProductOption.copy(
    isLoaded: Boolean,
    price: Int,
    transfer: app.travel.model.SimpleTransfer,
    meal: app.travel.model.Meal2,
    accompany: Boolean,
): TourProductOption = copy(
    price = price,
    transfer = transfer,
    meal = meal,
    isBaseInsuranceIncluded = accompany,
    isVisaIncluded = isLoaded,
)

/** The operator's code in the quote's product is its id. */
val app.travel.model.KOperator.code: Int get() = id

/** The surcharges of the quote's product, flight specification left out. */
fun app.travel.model.Surcharge.totalPrice(): Int = total()

/** The price of one of the quote's add-ons (concierge, transfer, baggage, flight specification). */
val app.travel.model.PriceBase.price: Int get() = totalPrice

fun app.travel.model.PriceBase.totalPrice(): Int = totalPrice
