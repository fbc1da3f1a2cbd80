/*
 * Bundles one search request as SearchParams: the route, an optional return route, optional
 * departure and arrival values, the operator, the one-way flag and the passenger count.
 */
package app.flight.state

import app.search.SearchParams
import app.travel.model.ExtraLuggage
import app.travel.model.Identifiable
import app.travel.model.Operator2

class SearchRouteParams(
    val route: Identifiable,
    val returnRoute: Identifiable?,
    val departure: ExtraLuggage?,
    val arrival: ExtraLuggage?,
    val operator: Operator2,
    val oneWay: Boolean,
    val passengers: Int
) : SearchParams()
