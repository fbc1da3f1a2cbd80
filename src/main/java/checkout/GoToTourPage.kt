/*
 * Data-class UI event with a tour identity, criteria id, search type and link.
 */
package checkout

import app.travel.model.SearchType

data class GoToTourPage(
    val identity: String,
    val tourCriteriaId: Int,
    val searchType: SearchType,
    val link: String,
) : UiEvent()
