package app.blocks

import ancillary.GroupPriceOption

/*
 * The add-on blocks of the checkout's add-ons screen: the block classes of ancillary under the
 * names the add-ons view model gives them, and the add-on types.
 */

typealias UpsellBlock = ancillary.SearchOption
typealias ConciergeBlock = ancillary.ConciergeOption
typealias MedicalInsuranceBlock = ancillary.MedicalInsuranceOption
typealias CancellationInsuranceBlock = ancillary.CancellationInsuranceOption
typealias TransferBlock = ancillary.TransferOption
typealias TransferDirectionBlock = ancillary.KTransferContainer
typealias BaggageBlock = ancillary.BaggageOption
typealias FlightSpecificationBlock = ancillary.FlightSpecificationOption
typealias VisaBlock = ancillary.VisaOption

/** The transfer kinds one direction offers: public transport, a group shuttle, an individual car. */
typealias PublicTransferOption = ancillary.PublicPriceOption
typealias GroupTransferOption = GroupPriceOption
typealias IndividualTransferOption = ancillary.Individual

/** An add-on of a quote, as the upsell requests name it (declared in app.baggage). */
typealias UpsellType = app.baggage.UpsellType
