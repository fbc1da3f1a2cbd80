/*
 * Holds a flight's legs, an optional duration, transfer ids and a direct-flight flag.
 */
package app.travel.model

data class Flight(
    val legs: List<Leg>,
    val duration: Int?,
    val transfersIds: List<Int>,
    val isDirect: Boolean
) {

    override fun toString(): String =
        "KFlight(legs=$legs, duration=$duration, transfersIds=$transfersIds, isDirect=$isDirect)"

    companion object {

        /**
         * A placeholder with no legs, no duration, no transfers and not direct.
         */
        val EMPTY = Flight(emptyList(), null, emptyList(), false)
    }

}
