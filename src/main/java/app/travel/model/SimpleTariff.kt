/*
 * Pairs a tariff id with an integer price and is kotlinx-serializable. Two tariffs are equal when
 * both fields match.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
class SimpleTariff(
        val id: String,
        val price: Int) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is SimpleTariff)
			return false
		if (id != other.id)
			return false
		if (price != other.price)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + price
		return result
	}

	override fun toString(): String {
		return "KSimpleTariff(id=$id, price=$price)"
	}

	companion object
}
