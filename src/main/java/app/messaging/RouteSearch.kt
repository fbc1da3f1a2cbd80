/*
 * Response object pairing three passenger counts with a Route list.
 */
package app.messaging

import app.base.ResponseObject

class RouteSearch(val passengerCount: Int, val childCount: Int, val infantCount: Int, val routes: ArrayList<ru.zalrorio.app.dataclasses.Route>) :
    ResponseObject
