/*
 * Holds the details of one booked flight as an immutable data class: carrier, airports, schedule,
 * class, number, duration, baggage allowances and connection.
 */
package ancillary

import app.logging2.AppHelpers
import app.travel.model.Airport2
import app.travel.model.FlightClass
import app.travel.model.FlightConnection
import app.travel.model.FlightType
import app.travel.model.KAirline
import app.travel.model.KLuggage
import time.DateTime

/**
 * Only id and hasLuggageBeenChanged are non-null, and neither has a default, so every construction
 * must supply both.
 */
data class Full(
    val id: String,
    val airline: KAirline?,
    val airportDeparture: Airport2?,
    val airportArrival: Airport2?,
    val flightType: FlightType?,
    val flightClass: FlightClass?,
    val flightNumber: String?,
    val departureDateTime: DateTime?,
    val arrivalDateTime: DateTime?,
    val duration: Int?,
    val luggage: KLuggage?,
    val handLuggage: KLuggage?,
    val connection: FlightConnection?,
    val hasLuggageBeenChanged: Boolean
) : AppHelpers()
