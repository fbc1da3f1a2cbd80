package app.collections

import app.common.input.LayoutUtils
import ru.zalrorio.app.dataclasses.Leg
import ru.zalrorio.app.dataclasses.Route

/** The leg [offset] places from the end of a route's outbound (getReversedRouteItem) or inbound (B) legs. */
object RouteLists {

    @JvmStatic
    fun getReversedRouteItem(route: Route, offset: Int, list: ArrayList<*>): Leg =
        LayoutUtils.getReversedRouteItem(route, offset, list) as Leg

    @JvmStatic
    fun getReversedRouteItemB(route: Route, offset: Int, list: ArrayList<*>): Leg =
        LayoutUtils.getReversedRouteItemB(route, offset, list) as Leg
}
