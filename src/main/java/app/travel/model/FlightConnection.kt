/*
 * Pairs a connection's ShapeSpec type with its waiting time as an Int.
 */
package app.travel.model

data class FlightConnection(
    val type: ShapeSpec,
    val waitingTime: Int
) {

    override fun toString(): String = "KFlightConnection(type=$type, waitingTime=$waitingTime)"
}
