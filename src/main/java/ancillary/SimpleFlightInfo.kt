/*
 * Carries the basic airline, flight type, class and number of a flight as a FlightInfo; each of
 * these may be null, and toString labels it Simple.
 */
package ancillary

import app.travel.model.FlightClass
import app.travel.model.FlightType
import app.travel.model.KAirline
import flight.FlightInfo

data class SimpleFlightInfo(
    val airline: KAirline?,
    val flightType: FlightType?,
    val flightClass: FlightClass?,
    val flightNumber: String?
) : FlightInfo() {

    override fun toString(): String {
        return "Simple(airline=$airline, flightType=$flightType, flightClass=$flightClass, flightNumber=$flightNumber)"
    }

}
