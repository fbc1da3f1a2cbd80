/*
 * Holds a cancellation charge with its price, when it was added and the tourist count, and passes
 * 26 to BaseSerialEnum. Equality and hashing cover exactly these three properties.
 */
package app.travel.model

import app.travel.model.date.DateTimeValue

class Cancellation(
    val price: Int,
    val addedDateTime: DateTimeValue,
    val touristsCount: Int,
) : BaseSerialEnum(26) {

    override fun toString(): String {
        return "Cancellation(price=$price, addedDateTime=$addedDateTime, touristsCount=$touristsCount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cancellation) return false

        if (price != other.price) return false
        if (addedDateTime != other.addedDateTime) return false
        if (touristsCount != other.touristsCount) return false

        return true
    }

    /**
     * Combines fields with the multiplier 31 in the same order as equals, so objects that compare
     * equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = price
        result = 31 * result + addedDateTime.hashCode()
        result = 31 * result + touristsCount
        return result
    }

}
