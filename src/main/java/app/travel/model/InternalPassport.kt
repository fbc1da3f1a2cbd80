/*
 * Holds one traveller's internal passport data and exposes part of it through the BookingOption
 * properties, where each override just returns one constructor property. touristType, middleName
 * and issueDate have no such override and are reachable only as their own properties. Equality,
 * hashing and toString are written out by hand over all ten constructor properties.
 */
package app.travel.model

import kotlinx.datetime.LocalDate

class InternalPassport(
    val touristType: TouristType,
    val firstName: String,
    val lastName: String,
    val serialNumber: String,
    val birthday: LocalDate,
    val sex: Sex?,
    val bonusCardActive: Boolean,
    val bonusCards: List<String>,
    val middleName: String?,
    val issueDate: LocalDate?
) : BookingOption() {
    /**
     * Each override below is a getter with no backing field, so it always reflects the current
     * value of the property it returns.
     */
    override val currency: String
        get() = firstName

    override val description: String
        get() = serialNumber

    override val isRefundable: Boolean
        get() = bonusCardActive

    override val passengers: List<String>
        get() = bonusCards

    override val provider: Sex?
        get() = sex

    override val searchParams: LocalDate
        get() = birthday

    override val title: String
        get() = lastName

    /**
     * Compares every constructor property, the same set that hashCode mixes in, so equal objects
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalPassport) return false

        if (touristType != other.touristType) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (serialNumber != other.serialNumber) return false
        if (birthday != other.birthday) return false
        if (sex != other.sex) return false
        if (bonusCardActive != other.bonusCardActive) return false
        if (bonusCards != other.bonusCards) return false
        if (middleName != other.middleName) return false
        if (issueDate != other.issueDate) return false

        return true
    }

    /**
     * The nullable sex, middleName and issueDate go through Kotlin's Any?.hashCode(), which gives
     * 0 for null, so null values hash without throwing.
     */
    override fun hashCode(): Int {
        var result = touristType.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + bonusCardActive.hashCode()
        result = 31 * result + bonusCards.hashCode()
        result = 31 * result + middleName.hashCode()
        result = 31 * result + issueDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "InternalPassport(touristType=$touristType, firstName=$firstName, lastName=$lastName, serialNumber=$serialNumber, birthday=$birthday, sex=$sex, bonusCardActive=$bonusCardActive, bonusCards=$bonusCards, middleName=$middleName, issueDate=$issueDate)"
    }
}
