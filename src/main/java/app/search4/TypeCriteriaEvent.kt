/*
 * View action pairing a search type with a tour criteria.
 */
package app.search4

import app.travel.model.SearchType
import app.travel.model.TourCriteria2

internal class TypeCriteriaEvent(
    val type: SearchType,
    val criteria: TourCriteria2
) : ViewAction()
