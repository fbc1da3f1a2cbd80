/*
 * Holds a medical insurance entry for one person, with its price, when it was added, the person's
 * name parts and full name, birthday and tariff, and passes 26 to BaseSerialEnum. equals compares
 * all eight properties one by one, and hashCode mixes the same eight in the same order. fullName
 * is stored and compared independently of the separate name parts, so nothing here keeps them
 * consistent.
 */
package app.travel.model

import app.travel.model.date.DateTimeValue
import app.travel.model.date.DateValue

class Medical (
    val price: Int,
    val addedDateTime: DateTimeValue,
    val firstName: String,
    val lastName: String,
    val middleName: String?,
    val fullName: String,
    val birthday: DateValue,
    val tariff: String
) : BaseSerialEnum(26) {
    override fun toString(): String {
        return "Medical(price=$price, " +
                "addedDateTime=$addedDateTime, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "middleName=$middleName, " +
                "fullName=$fullName, " +
                "birthday=$birthday, " +
                "tariff=$tariff)"
    }
    
    /**
     * Two entries are equal only when all eight properties match, including a null middleName on
     * both sides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Medical) return false
        
        if (price != other.price) return false
        if (addedDateTime != other.addedDateTime) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (middleName != other.middleName) return false
        if (fullName != other.fullName) return false
        if (birthday != other.birthday) return false
        if (tariff != other.tariff) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = price
        result = 31 * result + addedDateTime.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // A missing middle name contributes 0, so hashCode works when middleName is null.
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + fullName.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + tariff.hashCode()
        return result
    }

}
