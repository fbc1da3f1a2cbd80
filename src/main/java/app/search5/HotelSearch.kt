/*
 * Selection state variant that carries one hotel, compared by identity.
 */
package app.search5

import app.travel.model.Hotel2

class HotelSearch(
    val hotel: Hotel2
) : SelectionState()
