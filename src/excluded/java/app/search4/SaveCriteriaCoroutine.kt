/*
 * Loads destinations for the given search type through the owner's use case repository and returns
 * that call's result.
 */
package app.search4

import app.travel.model.SearchType
import kotlinx.coroutines.CoroutineScope

class SaveCriteriaCoroutine(
    private val owner: SearchViewModel,
    private val criteria: SearchType
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        owner.refreshDestinationCountriesUseCase.destinationsRepository.loadDestinations(criteria)
}
