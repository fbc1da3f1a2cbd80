/*
 * Event2 that makes DepartureCitiesViewModel load cities for the search type and preselect the
 * given id.
 */
package app.search5

import app.travel.model.SearchType

class DatesSelected(
    val selectedCityId: Int,
    val searchType: SearchType
) : Event2()
