/*
 * Serializable insurance surcharge whose equality, hash and text form use price, totalPrice and
 * policies.
 */
package api.models

import kotlinx.serialization.Serializable

@Serializable
class Insurance2(
    val price: Int,
    val totalPrice: Int,
    val policies: List<InsuranceProduct>,
) : FlightSurcharge() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Insurance2) return false
        if (price != other.price) return false
        if (totalPrice != other.totalPrice) return false
        if (policies != other.policies) return false
        return true
    }
    /**
     * With price 10 and totalPrice 20 this gives 31*10+20 = 330, then 31*330 plus the list hash;
     * an empty list hashes to 1, giving 10231.
     */
    override fun hashCode(): Int {
        var ret = price
        ret = 31 * ret + totalPrice
        ret = 31 * ret + policies.hashCode()
        return ret
    }
    override fun toString() = "Insurance(price=" + price + ", totalPrice=" + totalPrice + ", policies=" + policies + ')'
}
