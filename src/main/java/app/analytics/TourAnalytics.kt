package app.analytics

import app.util7.WireFormatUtil
import ru.zalrorio.app.dataclasses.Hotel
import ru.zalrorio.app.dataclasses.Route
import ru.zalrorio.app.dataclasses.Tour

/** Event parameters of a tour and the flight route chosen for it (see WireFormatUtil). */
object TourAnalytics {

    /** The tour's travellers and price, and the key of the route. */
    @JvmStatic
    fun buildTourAnalyticsParams(tour: Tour, route: Route): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        WireFormatUtil.putFlightParams(params, tour, null)
        params["route_key"] = route.routeKey
        return params
    }

    /** Adds the hotel's and the tour's parameters. */
    @JvmStatic
    fun putTourHotelParams(params: MutableMap<String, Any?>, tour: Tour, hotel: Hotel?) {
        WireFormatUtil.putTourHotelParams(params, tour, hotel)
    }
}
