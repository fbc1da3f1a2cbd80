/*
 * Extension that returns the destinations repository's fetch result for the given search type
 * unchanged.
 */
package app.search4

import app.request.ApiResponse
import app.travel.model.SearchType

suspend fun TourSearchViewModel.searchContinuation(
    type: SearchType,
): ApiResponse<List<TypeItem>?> {
    val response = refreshDestinationCountriesUseCase.destinationsRepository.fetchItems(type)
    return response
}
