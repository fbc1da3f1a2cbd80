/*
 * Collects the last tour criteria for the given search type; each emission is destructured into
 * hotels and criteria and wrapped in a CriteriaAndHotelsState for viewModel.flow.
 */
package app.search4

import app.travel.model.SearchType

internal class HotelsAndCriteriaLoader(
    private val viewModel: SearchViewModel,
    private val searchType: SearchType
) {

    suspend fun load() {
        viewModel.getLastTourCriteriaFlowUseCase(searchType)
            .collect { (hotels, criteria) ->
                viewModel.flow {
                    CriteriaAndHotelsState(
                        hotels = hotels,
                        criteria = criteria
                    )
                }
            }
    }


}
