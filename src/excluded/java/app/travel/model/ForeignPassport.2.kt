package app.travel.model

import app.date.Date2

data class ForeignPassport(
    val touristType: TouristType,
    val firstName: String,
    val lastName: String,
    val serialNumber: String,
    val birthday: Date2,
    val sex: Sex?,
    val bonusCardActive: Boolean,
    val bonusCards: List<BonusCardData>,
    val nationality: String?,
    val issueExpireDate: Date2?,
    val requestedVisa: Boolean?,
    val childWithoutPassport: Boolean
) : BookingOption() {
    /**
     * Overrides mirror the same fields as in BirthCertificate; nationality, issueExpireDate,
     * requestedVisa and childWithoutPassport feed none of them.
     */
    override val searchParams: Date2
        get() = birthday
    override val isRefundable: Boolean
        get() = bonusCardActive
    override val passengers: List<BonusCardData>
        get() = bonusCards
    override val currency: String
        get() = firstName
    override val title: String
        get() = lastName
    override val description: String
        get() = serialNumber
    /**
     * Null whenever sex is null.
     */
    override val provider: Sex?
        get() = sex
}
