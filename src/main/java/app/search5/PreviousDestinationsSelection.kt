/*
 * Previously chosen destinations: country ids, resort ids and an optional hotel.
 */
package app.search5

import app.collect.SharedList
import app.travel.model.Hotel2

data class PreviousDestinationsSelection(
    val countriesIds: SharedList<Int>,
    val resorts: SharedList<Int>,
    val hotel: Hotel2?
)
