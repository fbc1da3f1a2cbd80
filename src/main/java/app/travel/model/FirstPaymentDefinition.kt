/*
 * Describes how a first payment is split for an operator: the share paid first and optional day
 * limits before check-in, after reservation and before free cancellation. The class is
 * kotlinx-serializable under a fixed serial name, so the name stays stable if the class moves.
 * Equality and hashing cover all eight fields, and absent limits compare and hash as null.
 */
package app.travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.zalrorio.feature_search.domain.models.KFirstPaymentDefinition")
class FirstPaymentDefinition(
		val id: Int,
		val operatorId: Int?,
		val firstPaymentPart: Double,
		val minDaysAvailableBeforeCheckInDate: Int?,
		val daysBeforeCheckInDateForFullPayment: Int?,
		val daysAfterReservationForFullPayment: Int?,
		val minDaysAvailableBeforeFreeCancellationDate: Int?,
		val daysBeforeFreeCancellationDateForFullPayment: Int?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other)
			return true
		if (other !is FirstPaymentDefinition)
			return false
		if (id != other.id)
			return false
		if (operatorId != other.operatorId)
			return false
		// The Double is compared with compareTo, not ==. This makes NaN equal to NaN and keeps 0.0
		// and -0.0 apart.
		if (firstPaymentPart.compareTo(other.firstPaymentPart) != 0)
			return false
		if (minDaysAvailableBeforeCheckInDate != other.minDaysAvailableBeforeCheckInDate)
			return false
		if (daysBeforeCheckInDateForFullPayment != other.daysBeforeCheckInDateForFullPayment)
			return false
		if (daysAfterReservationForFullPayment != other.daysAfterReservationForFullPayment)
			return false
		if (minDaysAvailableBeforeFreeCancellationDate != other.minDaysAvailableBeforeFreeCancellationDate)
			return false
		if (daysBeforeFreeCancellationDateForFullPayment != other.daysBeforeFreeCancellationDateForFullPayment)
			return false
		
		return true
	}

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + (operatorId?.hashCode() ?: 0)
		// Double.hashCode is built from the bit pattern, which matches the compareTo rule above,
		// so equal objects still hash alike.
		result = 31 * result + firstPaymentPart.hashCode()
		result = 31 * result + (minDaysAvailableBeforeCheckInDate?.hashCode() ?: 0)
		result = 31 * result + (daysBeforeCheckInDateForFullPayment?.hashCode() ?: 0)
		result = 31 * result + (daysAfterReservationForFullPayment?.hashCode() ?: 0)
		result = 31 * result + (minDaysAvailableBeforeFreeCancellationDate?.hashCode() ?: 0)
		result = 31 * result + (daysBeforeFreeCancellationDateForFullPayment?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "KFirstPaymentDefinition(id=$id, operatorId=$operatorId, firstPaymentPart=$firstPaymentPart, minDaysAvailableBeforeCheckInDate=$minDaysAvailableBeforeCheckInDate, daysBeforeCheckInDateForFullPayment=$daysBeforeCheckInDateForFullPayment, daysAfterReservationForFullPayment=$daysAfterReservationForFullPayment, minDaysAvailableBeforeFreeCancellationDate=$minDaysAvailableBeforeFreeCancellationDate, daysBeforeFreeCancellationDateForFullPayment=$daysBeforeFreeCancellationDateForFullPayment)"
	}

	/**
	 * An empty companion object lets other code attach extension functions or factories to the
	 * type name.
	 */
	companion object
}
