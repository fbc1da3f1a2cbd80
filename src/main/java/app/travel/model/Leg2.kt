/*
 * Describes one flight leg: its times, flight number, airport and airline ids, flight type,
 * duration and optional tariff. The id and tariff are exposed through the ID and WithTariffField
 * interfaces, and a shared empty instance serves as a blank value.
 */
package app.travel.model

import app.date.minDateTime
import app.travel.model.bd.DateTimeValue

data class Leg2(
    override val id: String,
    val departureDateTime: DateTimeValue,
    val arrivalDateTime: DateTimeValue,
    val flightNumber: String,
    val airlineId: Int?,
    val airportDepartureId: Int,
    val airportArrivalId: Int,
    val flightType: TourTypeEnum,
    val flightTimeInMinutes: Int,
    override val tariff: KTariff?,
) : ID, WithTariffField {
    override fun toString(): String =
        "KLeg(id=$id, departureDateTime=$departureDateTime, arrivalDateTime=$arrivalDateTime" +
            ", flightNumber=$flightNumber, airlineId=$airlineId, airportDepartureId=$airportDepartureId" +
            ", airportArrivalId=$airportArrivalId, flightType=$flightType" +
            ", flightTimeInMinutes=$flightTimeInMinutes, tariff=$tariff)"

    companion object {
        /**
         * Blank leg: empty id and flight number, both times at minDateTime, zero ids and duration,
         * Charter type and no tariff.
         */
        val empty = Leg2(
            id = "",
            departureDateTime = minDateTime,
            arrivalDateTime = minDateTime,
            flightNumber = "",
            airlineId = 0,
            airportDepartureId = 0,
            airportArrivalId = 0,
            flightType = TourTypeEnum.Charter,
            flightTimeInMinutes = 0,
            tariff = null
        )
    }
}
