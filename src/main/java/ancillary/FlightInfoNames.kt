/*
 * Builds a direction's flight infos from argument lists in the order and under the names their
 * callers use, then hands them on positionally to the constructors of Full, Specified and
 * Unspecified. Each function only passes its arguments through, with no checks or defaults, so
 * nulls reach the constructor as given. The three are independent of one another: the leg builder
 * keeps the constructor's own order, while the direction builders differ in how far they reorder.
 */
package ancillary

import app.collect.SharedList
import app.travel.model.Airport2
import app.travel.model.ExtraLuggage
import app.travel.model.FlightClass
import app.travel.model.FlightConnection
import app.travel.model.FlightType
import app.travel.model.KAirline
import app.travel.model.KLuggage
import time.DateTime

/*
 * The flight infos of a direction under the names and parameter names PaymentRouteViewModel builds them
 * with: FlightLegInfo is a Full leg, FullFlightInfo a Specified direction, PartialFlightInfo an Unspecified
 * one.
 */

fun FlightLegInfo(
    flightLegId: String,
    iconUrl: KAirline?,
    departureProvider: Airport2?,
    arrivalProvider: Airport2?,
    flightType: FlightType?,
    flightClass: FlightClass?,
    flightNumber: String?,
    departureTime: DateTime?,
    arrivalTime: DateTime?,
    totalTime: Int?,
    baggage: KLuggage?,
    handBaggage: KLuggage?,
    connection: FlightConnection?,
    isBaggageChanged: Boolean,
): Full = Full(
    flightLegId, iconUrl, departureProvider, arrivalProvider, flightType, flightClass, flightNumber,
    departureTime, arrivalTime, totalTime, baggage, handBaggage, connection, isBaggageChanged,
)

/**
 * The constructor order differs from this one: airlines moves from last to second, flightType
 * moves to third, and flightNumber moves after extraLuggage. Many neighbours share a type (two
 * Airport2?, two DateTime?, four Boolean?), so a swapped argument would still compile; only this
 * positional list keeps each value in its field.
 */
fun FullFlightInfo(
    direction: Direction,
    departureProvider: Airport2?,
    arrivalProvider: Airport2?,
    departureTime: DateTime?,
    arrivalTime: DateTime?,
    totalTime: Int?,
    connectionsCount: Int,
    flightNumber: SharedList<String>,
    baggage: KLuggage?,
    handBaggage: KLuggage?,
    flightType: FlightType,
    extraLuggage: ExtraLuggage?,
    flightClass: FlightClass?,
    tariffName: String?,
    isRefundable: Boolean?,
    isRefundFree: Boolean?,
    isLoyaltyCard: Boolean?,
    isLoyaltyCardFree: Boolean?,
    airlines: SharedList<KAirline>,
): Specified = Specified(
    direction, airlines, flightType, departureProvider, arrivalProvider, departureTime, arrivalTime, totalTime,
    connectionsCount, baggage, handBaggage, extraLuggage, flightNumber, flightClass, tariffName, isRefundable,
    isRefundFree, isLoyaltyCard, isLoyaltyCardFree,
)

/**
 * The arguments go on in exactly the declared order; the six String? fields sit side by side, so a
 * mix-up among them would not be caught by the compiler.
 */
fun PartialFlightInfo(
    direction: Direction,
    iconUrls: SharedList<KAirline>,
    departureProvider: String?,
    arrivalProvider: String?,
    departureTime: String?,
    arrivalTime: String?,
    departureDate: String?,
    arrivalDate: String?,
    isDirectFlight: Boolean?,
    baggage: KLuggage?,
    handBaggage: KLuggage?,
    extraLuggage: ExtraLuggage?,
): Unspecified = Unspecified(
    direction, iconUrls, departureProvider, arrivalProvider, departureTime, arrivalTime, departureDate,
    arrivalDate, isDirectFlight, baggage, handBaggage, extraLuggage,
)

