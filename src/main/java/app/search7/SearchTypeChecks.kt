/*
 * Reports whether a given search type is the hotel search.
 */
package app.search7

import app.travel.model.SearchType

object SearchTypeChecks {
    /**
     * Java callers can call it statically, without the INSTANCE field.
     */
    @JvmStatic
    fun isHotelSearch(searchType: SearchType): Boolean {
        return searchType == SearchType.Hotels
    }
}
