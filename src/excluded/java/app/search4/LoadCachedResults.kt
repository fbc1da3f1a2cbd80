/*
 * Fetches destination countries for the bound search type through the view model's use case; the
 * result may be null.
 */
package app.search4

import app.travel.model.SearchType

class LoadCachedResults(
    private val viewModel: TourSearchViewModel,
    private val searchType: SearchType
) {

    suspend operator fun invoke(): List<*>? {
        return viewModel.getDestinationsCountriesUseCase(
                type = searchType
            )
    }
}
