/*
 * Holds a hand-luggage tariff with an optional place count and weight, and is marked serializable.
 * EMPTY has both values null, and equality compares the two fields.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
class KTariffHandLuggage(
    val places: Int?,
    val weight: Int?
) {

    companion object {
        val EMPTY = KTariffHandLuggage(null, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KTariffHandLuggage) return false

        if (places != other.places) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so null and 0 give the same hash even though equals treats
        // them as different.
        var result = places ?: 0
        result = 31 * result + (weight ?: 0)
        return result
    }

    override fun toString(): String {
        return "KTariffHandLuggage(places=$places, weight=$weight)"
    }

}
