/*
 * Immutable set of birth certificate fields that also acts as a BookingOption by passing its own
 * fields through that type's properties.
 */
package app.travel.model

import app.date.Date2

data class BirthCertificate(
    val touristType: TouristType,
    val firstName: String,
    val lastName: String,
    val serialNumber: String,
    val birthday: Date2,
    val sex: Sex?,
    val bonusCardActive: Boolean,
    val bonusCards: List<BonusCardData>,
    val middleName: String?,
    val issueDate: Date2?
) : BookingOption() {
    /**
     * Each override returns one constructor field unchanged; middleName and issueDate are not
     * exposed through BookingOption.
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
    override val provider: Sex?
        get() = sex
}
