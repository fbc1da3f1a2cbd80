/*
 * Forwards an id and search type to getDestinationCountry and returns the repository's result
 * unchanged.
 */
package app.destinations

import app.cities.SearchRepository
import app.travel.model.SearchType

class GetDestinationsByIdUseCase(
    val destinationsRepository: SearchRepository
) {
    suspend operator fun invoke(id: Int, q: SearchType)= destinationsRepository.getDestinationCountry(id, q)
}
