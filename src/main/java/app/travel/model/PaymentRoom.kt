/*
 * Describes a hotel room shown at payment: display strings, photo URLs and an optional description
 * with its status. Equality and hashing are written out over all eight fields, with nulls hashing
 * as 0. Photos compare as lists, so the same photos in another order make the rooms unequal.
 */
package app.travel.model

class PaymentRoom(
        val beds: String?,
        val area: String?,
        val numberOfRooms: String?,
        val roomName: String,
        val standardName: String?,
        val photos: List<String>,
        val descriptionStatus: DescriptionStatus?,
        val description: String?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is PaymentRoom)
			return false
		if (beds != other.beds)
			return false
		if (area != other.area)
			return false
		if (numberOfRooms != other.numberOfRooms)
			return false
		if (roomName != other.roomName)
			return false
		if (standardName != other.standardName)
			return false
		if (photos != other.photos)
			return false
		if (descriptionStatus != other.descriptionStatus)
			return false
		if (description != other.description)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = beds?.hashCode() ?: 0
		result = 31 * result + (area?.hashCode() ?: 0)
		result = 31 * result + (numberOfRooms?.hashCode() ?: 0)
		result = 31 * result + roomName.hashCode()
		result = 31 * result + (standardName?.hashCode() ?: 0)
		result = 31 * result + photos.hashCode()
		result = 31 * result + (descriptionStatus?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "KPaymentRoom(beds=$beds, area=$area, numberOfRooms=$numberOfRooms, roomName=$roomName, standardName=$standardName, photos=$photos, descriptionStatus=$descriptionStatus, description=$description)"
	}
}
