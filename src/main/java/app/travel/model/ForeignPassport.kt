/*
 * Holds two passport models for foreign travel and maps their fields onto inherited slots.
 * ForeignPassport feeds the AppHelpers title, subtitle and hint getters from its name and contact
 * fields. ForeignTravelPassport answers each BookingOption property by returning one of its
 * constructor values unchanged.
 */
package app.travel.model

import app.logging2.AppHelpers
import app.travel.model.datetime.DateValue
import app.date.Date2

/**
 * Email and phone are non-null, so the subtitle and primary text always have a value. The title
 * and secondary text are null whenever lastName or firstName is.
 */
data class ForeignPassport(val email: String,
                           val phone: String,
                           val firstName: String?,
                           val lastName: String?,
                           val serialNumber: String?,
                           val issueExpireDate: DateValue?,
                           val nationality: String?) : AppHelpers() {
    /** Заголовок */
    override fun getTitle(): String? = lastName

    /** Подзаголовок */
    override fun getSubtitle(): String? = phone

    /** Первый уровень подсказки */
    override fun getPrimaryText(): String? = email

    /** Второй уровень подсказки */
    override fun getSecondaryText(): String? = firstName
}

data class ForeignTravelPassport(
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
     * Each override reads a constructor value directly; for example, searchParams is the birthday.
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
