/*
 * Groups an outbound and a return RouteDirection under an id, with an extra tax amount, and
 * implements Identifiable. Either direction may be null. EMPTY is a placeholder route, and
 * equality is field-by-field, so EMPTY matches any route with the same values.
 */
package app.travel.model

class PaymentRoute(
		val id: String,
		val there: RouteDirection?,
		val back: RouteDirection?,
		val additionalTax: Int
): Identifiable {

	companion object {
		val EMPTY = PaymentRoute(
				"",
				null,
				null,
				0
		)
	}
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is PaymentRoute)
			return false
		if (id != other.id)
			return false
		if (there != other.there)
			return false
		if (back != other.back)
			return false
		if (additionalTax != other.additionalTax)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (there?.hashCode() ?: 0)
		result = 31 * result + (back?.hashCode() ?: 0)
		result = 31 * result + additionalTax
		return result
	}

	override fun toString(): String {
		return "KPaymentRoute(id=$id, there=$there, back=$back, additionalTax=$additionalTax)"
	}
}
