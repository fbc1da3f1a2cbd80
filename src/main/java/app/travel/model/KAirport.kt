/*
 * Serializable airport record with an id, name, city, IATA code and an optional time zone.
 */
package app.travel.model

import kotlinx.serialization.Serializable

@Serializable
data class KAirport(
    val id: Int,
    val name: String,
    val cityName: String,
    val iata: String,
    val timeZone: String?,
) {

    companion object {
        /**
         * EMPTY has a zero id, blank strings and a null time zone.
         */
        val EMPTY = KAirport(
            name = "",
            cityName = "",
            iata = "",
            timeZone = null,
            id = 0,
        )
    }
}
