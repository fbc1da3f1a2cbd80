/*
 * Carries one flight leg of a payment: carriers, airports, times, baggage, connection and fare
 * rules.
 */
package app.travel.model

import app.travel.model.datetime.DateTimeValue
import com.google.android.gms.internal.measurement.E1_2

/**
 * Every field but id is nullable, so readers must handle absent data, and the four fare flags can
 * be true, false or unknown.
 */
data class KPaymentLeg(
    val id: String,
    val airline: KAirline?,
    val validatingCarrier: KAirline?,
    val airportDeparture: Airport2?,
    val airportArrival: Airport2?,
    val flightType: FlightType?,
    val flightClass: FlightClass?,
    val flightNumber: String?,
    val departureDateTime: DateTimeValue?,
    val arrivalDateTime: DateTimeValue?,
    val duration: Int?,
    val luggage: KLuggage?,
    val handLuggage: KLuggage?,
    val connection: FlightConnection?,
    val airplaneType: AirplaneType?,
    val tariffName: String?,
    val isRefundable: Boolean?,
    val isRefundFree: Boolean?,
    val isChangeable: Boolean?,
    val isChangeFree: Boolean?,
)
