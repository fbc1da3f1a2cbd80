/*
 * Delayed action holding a criteria id, search type and optional extraId.
 */
package app.deeplink

import app.travel.model.SearchType

class SearchDestination(
    val tourCriteriaId: Int,
    val searchType: SearchType,
    val extraId: Int?,
) : DelayedAction2()
