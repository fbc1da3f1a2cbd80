package app.routes

import app.common.input.LayoutUtils
import ru.zalrorio.app.dataclasses.Route

/** The tour page's names for the leg [offset] places from the end of a route's outbound or inbound legs. */
object RouteListHelper {

    @JvmStatic
    fun getReversedRouteItem(route: Route, offset: Int, list: ArrayList<*>): Any? =
        LayoutUtils.getReversedRouteItem(route, offset, list)

    @JvmStatic
    fun getReversedInboundItem(route: Route, offset: Int, list: ArrayList<*>): Any? =
        LayoutUtils.getReversedRouteItemB(route, offset, list)
}
