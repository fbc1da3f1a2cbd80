package checkout

import app.travel.model.SearchType

/**
 * A plain class, so two events with equal values are not equal.
 */
class SearchResultsPage(
    val criteriaId: Int,
    val searchType: SearchType,
    // Accepted but not stored.
    link: String,
) : UiEvent()
