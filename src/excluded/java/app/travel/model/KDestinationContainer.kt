/*
 * Groups the shared lists of countries, resorts and hotels so they travel together as one value.
 */
package app.travel.model

import app.collect.SharedList
import app.collect.impl.AllDestinations

data class KDestinationContainer(
    val countries: SharedList,
    val resorts: SharedList,
    val hotels: SharedList
) {

    companion object {
        /**
         * Placeholder container whose three lists all point to the same AllDestinations.EMPTY.
         */
        val EMPTY = KDestinationContainer(AllDestinations.EMPTY, AllDestinations.EMPTY, AllDestinations.EMPTY)
    }
}
