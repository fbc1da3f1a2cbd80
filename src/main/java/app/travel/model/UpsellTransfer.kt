/*
 * Describes an extra transfer service sold with a booking: id, price, provider, optional service
 * class and contact phone. Equality covers all five fields, and the two optional fields hash as 0
 * when null, so two transfers differing only in phone are unequal.
 */
package app.travel.model

class UpsellTransfer(
		val id: String,
		val price: Int,
		val provider: String,
		val serviceClass: ChipPricingKind?,
		val contactPhone: String?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is UpsellTransfer)
			return false
		if (id != other.id)
			return false
		if (price != other.price)
			return false
		if (provider != other.provider)
			return false
		if (serviceClass != other.serviceClass)
			return false
		if (contactPhone != other.contactPhone)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + price
		result = 31 * result + provider.hashCode()
		result = 31 * result + (serviceClass?.hashCode() ?: 0)
		result = 31 * result + (contactPhone?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "KUpsellTransfer(id=$id, price=$price, provider=$provider, serviceClass=$serviceClass, contactPhone=$contactPhone)"
	}
}
