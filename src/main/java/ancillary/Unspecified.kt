/*
 * Describes a flight leg known only loosely: cities, times and dates are plain strings, and
 * directFlight may be null. It extends LegInfo, aliased AppUtils, passing 0 to its constructor.
 */
package ancillary

import app.collect.SharedList
import app.travel.model.ExtraLuggage
import app.travel.model.KAirline
import app.travel.model.KLuggage
import flightinfo.LegInfo as AppUtils

data class Unspecified(
    val direction: AppState,
    val airlines: SharedList<KAirline>,
    val departureCity: String?,
    val arrivalCity: String?,
    val departureTime: String?,
    val arrivalTime: String?,
    val departureDate: String?,
    val arrivalDate: String?,
    val directFlight: Boolean?,
    val luggage: KLuggage?,
    val handLuggage: KLuggage?,
    val extraLuggage: ExtraLuggage?
) : AppUtils(0)
