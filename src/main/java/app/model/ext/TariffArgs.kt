package app.model.ext

/** Whether the fare includes a kind of baggage. */
enum class InclusionType {
    Included,
    NotIncluded,
    Unknown,
}

/**
 * What the tariff info of one direction shows: the fare's name and class, its checked and hand baggage (the
 * strictest over the direction's legs), its refund and change terms and the discount price of the chosen route.
 */
data class TariffArgs(
    val tariffName: String?,
    val isBusiness: Boolean,
    val baggageCount: Int?,
    val baggageWeight: Int?,
    val baggageKind: InclusionType,
    val baggageSize: String?,
    val handBaggageCount: Int?,
    val handBaggageWeight: Int?,
    val handBaggageKind: InclusionType,
    val isRefundable: Boolean?,
    val isRefundFree: Boolean?,
    val isLoyaltyCard: Boolean?,
    val isLoyaltyCardFree: Boolean?,
    val discountPrice: Int,
)
