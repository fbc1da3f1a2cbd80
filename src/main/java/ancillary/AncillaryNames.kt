package ancillary

/*
 * The add-on names the checkout files use beside the add-on blocks of this package.
 */

/** The add-ons of a quote that the checkout summary lists and the add-ons screen adds or removes. */
enum class ProductType {
    Concierge,
    Transfer,
    AdditionalBaggage,
    FlightSpecification,
    Visa,
    CancellationInsurance,
    MedicalInsurance,
}

/** The add-on blocks UpsellsState.upsellFor tells apart (transfer there/back share one block). */
enum class UpsellSlot {
    Pickup,
    Dropoff,
    Concierge,
    MedicalInsurance,
    SportsPackage,
    Baggage,
    VisaPackage,
    CancellationInsurance,
}

/** The fixed type each insurance and concierge block carries. */
enum class SearchOptionType {
    MedicalInsurance,
    CancellationInsurance,
    Concierge,
}

/** A transfer block for one direction (KTransferContainer is its declared name). */
typealias TransferContainer = KTransferContainer

/** The sections of the checkout summary, in the order it shows them. */
enum class OfferType {
    TourProduct,
    OperatorSurcharges,
    Upsells,
    Discounts,
}

/** A section of the checkout summary (tour, operator surcharges, add-ons, discounts). */
typealias ProductSection = ExpandableOption

/** The add-ons section of the checkout summary (Upsells is its declared name). */
typealias UpsellOption = Upsells

/** The directions a quote's transfer is booked for. */
enum class TransferDirection {
    There,
    Back,
    Both,
}
