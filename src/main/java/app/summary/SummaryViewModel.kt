/*
 * Keeps the checkout summary state, an ordered list of product sections plus an optional bottom
 * sheet, and changes it in response to view actions. Loaded data such as the quote, upsells,
 * discounts and product arrives as ViewEvent and is turned into section objects. User taps arrive
 * as CheckoutStateUpdate and either toggle section details, show or hide the bottom sheet, or are
 * forwarded as new events through sendEvent. QuoteLoaded builds the full list, and the other
 * events patch one section at a time through updateSection, which finds sections by their type.
 * Every change goes through setState with data-class copies, so each update replaces the list
 * instead of editing the one held in state.
 */
package app.summary

import ancillary.CancellationInsurance
import ancillary.DiscountsOption
import ancillary.FlightSpecificationOption
import ancillary.MedicalInsurance
import ancillary.OfferType
import ancillary.OperatorSurchargesOption
import ancillary.ProductSection
import ancillary.TourProductOption
import ancillary.Transfer
import ancillary.TransferDirection
import ancillary.UpsellOption
import app.core2.StateViewModel
import app.travel.model.AdditionalBaggage2
import app.travel.model.Concierge2
import app.travel.model.FlightSpecificationPrice as FlightSpecificationTotal
import app.travel.model.Insurance2
import app.travel.model.Transfer3
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The state starts with no sections and no bottom sheet, so every updateSection call does nothing
 * until a QuoteLoaded fills the list.
 */
class SummaryViewModel : StateViewModel<SummaryState>(SummaryState(
    sections = persistentListOf(),
    bottomSheet = null
)) {

    /**
     * Replaces the first section whose getType matches with the result of function, keeping it at
     * the same index. When no section has that type, neither function nor setState runs.
     */
    fun updateSection(type: OfferType, function: (ProductSection) -> ProductSection) {
        typedState.value.sections.find { it.getType() == type }?.let { section ->
            val index = typedState.value.sections.indexOf(section)
            val updated = function(section)

            // Removing the section and then inserting at the saved index keeps the order. For
            // example, in [tour, surcharges, upsells, discounts], an updated upsells section goes
            // back to index 2.
            val sections = typedState.value.sections.toMutableList().apply { this.remove(section);this.add(index, updated) }.toImmutableList()
            setState { copy(sections = sections) }
        }
    }

    /**
     * Taps either send a new event or edit state directly, while loaded-data events rebuild or
     * patch sections.
     */
    fun onViewEvent(viewEvent: ViewAction) {
        when (viewEvent) {
            is CheckoutStateUpdate -> when (viewEvent) {

                is TypeClicked -> sendEvent(SelectTypeEvent(viewEvent.type))
                is TypeSelected -> sendEvent(DeselectTypeEvent(viewEvent.type))
                is SectionClicked -> updateSection(viewEvent.section) {
                    // Only tour and surcharge sections flip showDetails; every other kind of
                    // section comes back as it was.
                    when (it) {
                        is TourProductOption -> it.copy(showDetails = !it.showDetails)
                        is DiscountsOption -> it
                        is OperatorSurchargesOption -> it.copy(showDetails = !it.showDetails)
                        is UpsellOption -> it
                        else -> it
                    }
                }
                ClearSelection -> sendEvent(ClearSelectionEvent)
                is UpsellsShown -> setState { copy(bottomSheet = BottomSheetState(viewEvent.upsell)) }
                // Setting bottomSheet to null hides the sheet, which undoes UpsellsShown.
                ResetBottomSheet -> setState { copy(bottomSheet = null) }
            }
            is ViewEvent -> when (viewEvent) {
                is QuoteLoaded -> {
                    // A quote replaces the whole section list through the setState at the end of
                    // this branch.
                    val quote = viewEvent.quote
                    val product = quote.product

                    // For these operators the route tax is counted in the tour price instead of the surcharges
                    val value1 = (product.operator.code == 226 || product.operator.code == 299)

                    val value = product.currentRoute.additionalTax

                    val tourProductOption = TourProductOption(
                        isVisaIncluded = true,
                        price = quote.price + if (value1) value else 0,
                        transfer = product.transfer,
                        meal = product.meal,
                        isBaseInsuranceIncluded = product.hasBaseMedicalInsurance,
                        isVisaRequired = product.country.visaRequired,
                        expanded = false
                    )

                    // The route tax goes to exactly one side. For example, with price 10000, tax
                    // 500 and surcharges 2000, operator 226 gives a tour price of 10500 and
                    // surcharges of 2000, while any other operator gives 10000 and 2500.
                    val fsso = product.surcharge.totalPrice() + if (value1) 0 else value

                    val surchargesOption = OperatorSurchargesOption(
                        false, fsso, 0
                    )
                    // With no coupon, the discount is 0.
                    val discountsOption = DiscountsOption(false, quote.coupon?.amount ?: 0)

                    // The upsell base adds up every upsell total except flight-specification
                    // prices, which belong to the surcharge section. For example, insurance 3000,
                    // concierge 1000 and flight specification 700 give a base of 4000.
                    val base = quote.upsells.filter { it !is FlightSpecificationTotal }.sumOf { it.totalPrice() }

                    quote.upsells.filterIsInstance<FlightSpecificationTotal>().firstOrNull()?.let {
                        updateSection(OfferType.OperatorSurcharges) { surcharge ->
                            when (surcharge) {
                                is OperatorSurchargesOption -> surcharge.copy(flightSpecification = it.price)
                                else -> surcharge
                            }
                        }
                    }

                    // The option starts with empty parts, and the loop below fills each part from
                    // the matching upsell. A later upsell of the same kind overwrites an earlier
                    // one.
                    var upsellOption = UpsellOption(concierge = ancillary.Concierge(),
                        isExpanded = false,
                        base = base,
                        cancellationInsurance = ancillary.CancellationInsurance(),
                        medicalInsurance = ancillary.MedicalInsurance(),
                        transfer = ancillary.Transfer(),
                        additionalBaggage = ancillary.AdditionalBaggage(),
                        visa = ancillary.Visa(null, false, false))
                    quote.upsells.forEach {
                        // One insurance item fills two parts: cancellation from its refundable
                        // total and medical from its penalty total. A transfer with both legs
                        // becomes Both, one leg becomes There or Back, and no legs gives a null
                        // direction.
                        when (it) {
                            is Insurance2 -> upsellOption = upsellOption.copy(
                                cancellationInsurance = CancellationInsurance(it.refundableTotal, it.hasRefundablePolicies),
                            ).copy(
                                medicalInsurance = MedicalInsurance(it.penaltyTotal, it.hasPenaltyPolicies)
                            )
                            is Concierge2 -> upsellOption = upsellOption.copy(concierge = ancillary.Concierge(it.price))
                            is Transfer3 -> upsellOption =
                                upsellOption.copy(
                                    transfer = Transfer(
                                        price = it.price,
                                        direction = if (it.there != null && it.back != null) TransferDirection.Both
                                        else if (it.there != null) TransferDirection.There
                                        else if (it.back != null) TransferDirection.Back
                                        else null
                                    ),
                                )
                            is AdditionalBaggage2 -> upsellOption = upsellOption.copy(additionalBaggage = ancillary.AdditionalBaggage(it.price))
                            is FlightSpecificationTotal -> Unit
                        }
                    }

                    // The order is fixed: tour, surcharges, upsells, discounts. Later patches find
                    // these sections by type, not by position.
                    setState {
                        copy(sections = persistentListOf(tourProductOption, surchargesOption, upsellOption, discountsOption))
                    }
                }
                is UpsellsLoaded -> {
                    // The flight-specification price comes from the new upsells first, then from
                    // the value already stored in the surcharge section, and otherwise defaults to
                    // 0.
                    val fs = viewEvent.upsells.filterIsInstance<FlightSpecificationOption>().firstOrNull()?.price
                        ?: typedState.value.sections.filterIsInstance<OperatorSurchargesOption>().firstOrNull()?.flightSpecification
                        ?: 0
                    // With a total of 5000 and a flight specification of 700, the upsell base
                    // becomes 4300, which matches how QuoteLoaded leaves flight specification out
                    // of the base.
                    val otherUpsellsTotal = viewEvent.total - fs

                    // Both patches run only if the sections exist, so before any quote has loaded
                    // this event changes nothing.
                    updateSection(OfferType.OperatorSurcharges) { surcharge ->
                        when (surcharge) {
                            is OperatorSurchargesOption -> surcharge.copy(flightSpecification = fs)
                            else -> surcharge
                        }
                    }

                    updateSection(OfferType.Upsells) { upsell ->
                        when (upsell) {
                            is UpsellOption -> upsell.copy(base = otherUpsellsTotal)
                            else -> upsell
                        }
                    }
                }
                is DiscountsChanged -> updateSection(OfferType.Discounts) { _ -> DiscountsOption(false, viewEvent.coupon?.amount ?: 0) }
                is ProductLoaded -> updateSection(OfferType.TourProduct) { section ->
                    when (section) {
                        is TourProductOption -> section.copy(isLoaded = true, price = viewEvent.quantity, transfer = viewEvent.product.transfer, meal = viewEvent.product.meal, accompany = viewEvent.product.hasBaseMedicalInsurance)
                        else -> section
                    }
                }
            }
        }
    }
}
