package app.collections

import app.common.input.LayoutUtils
import ru.zalrorio.app.dataclasses.Route

/** The railway tour page's names for the item [offset] places from the end of a route's there (lastOf) or back (lastItem) legs. */
object ListUtils {

    @JvmStatic
    fun lastOf(route: Route, offset: Int, list: ArrayList<*>): Any? =
        LayoutUtils.getReversedRouteItem(route, offset, list)

    @JvmStatic
    fun lastItem(route: Route, offset: Int, list: ArrayList<*>): Any? =
        LayoutUtils.getReversedRouteItemB(route, offset, list)
}
