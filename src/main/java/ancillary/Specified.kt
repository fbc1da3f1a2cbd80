/*
 * Describes a flight leg whose details are fully known: airlines and flight numbers as shared
 * lists, route, schedule, connections count, baggage, class, tariff name and refund or change
 * terms.
 */
package ancillary

import app.collect.SharedList
import app.travel.model.Airport2
import app.travel.model.ExtraLuggage
import app.travel.model.FlightClass
import app.travel.model.FlightType
import app.travel.model.KAirline
import app.travel.model.KLuggage
import time.DateTime
import flightinfo.LegInfo as AppUtils

/**
 * The refund and change flags are nullable, so null stays distinct from false. The class extends
 * flightinfo.LegInfo, imported under the alias AppUtils, and passes 0 to its constructor.
 */
data class Specified(
    val direction: AppState,
    val airlines: SharedList<KAirline>,
    val flightType: FlightType,
    val airportDeparture: Airport2?,
    val airportArrival: Airport2?,
    val departureDateTime: DateTime?,
    val arrivalDateTime: DateTime?,
    val duration: Int?,
    val connectionsAmount: Int,
    val luggage: KLuggage?,
    val handLuggage: KLuggage?,
    val extraLuggage: ExtraLuggage?,
    val flightNumbers: SharedList<String>,
    val flightClass: FlightClass?,
    val tariffName: String?,
    val isRefundable: Boolean?,
    val isRefundFree: Boolean?,
    val isChangeable: Boolean?,
    val isChangeFree: Boolean?
) : AppUtils(0)
