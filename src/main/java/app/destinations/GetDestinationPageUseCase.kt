/*
 * Forwards a search type to getDestinationCountries and returns the repository's result unchanged.
 */
package app.destinations

import app.cities.SearchRepository
import app.travel.model.SearchType

class GetDestinationPageUseCase(
    val destinationsRepository: SearchRepository
) {
    suspend operator fun invoke(q: SearchType) = destinationsRepository.getDestinationCountries(q)
}
