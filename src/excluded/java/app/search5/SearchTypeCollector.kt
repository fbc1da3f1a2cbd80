/*
 * Fetches one destination page from the view model's countries use case for the search type fixed
 * at construction and returns it unchanged.
 */
package app.search5

import app.travel.model.DestinationContainer
import app.travel.model.SearchType

class SearchTypeCollector(
    private val viewModel: ToursViewModel,
    private val searchType: SearchType
) {
    suspend operator fun invoke(): DestinationContainer =
        viewModel.countriesUseCase.getDestinationPage(destinationsSearchType = searchType)
}
