/*
 * Event that pairs a search type with the tour criteria chosen for it.
 */
package app.search4

import app.travel.model.SearchType
import model.TourCriteria

class CriteriaSelected(
    val type: SearchType,
    val criteria: TourCriteria
) : Event()
