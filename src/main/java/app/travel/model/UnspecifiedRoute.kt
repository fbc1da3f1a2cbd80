/*
 * Route with night counts and there and back flights, either of which may be null.
 */
package app.travel.model

data class KUnspecifiedRoute(
    val nights: Int,
    val nightsInHotel: Int,
    val there: KUnspecifiedFlight?,
    val back: KUnspecifiedFlight?
) : KRoute
