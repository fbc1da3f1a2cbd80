/*
 * Returns the list of tours for the given search type, read from one of two loaders' repositories.
 */
package app.search4

import app.travel.model.SearchType
import kotlinx.coroutines.CoroutineScope

class TourListLoader(
    private val repository: SearchViewModel,
    private val type: SearchType
) : suspend (CoroutineScope) -> List<*> {
    override suspend operator fun invoke(scope: CoroutineScope): List<*> {
        // Only RailwaysTours uses the railway loader; every other type reads the general tours
        // list.
        return if (type == SearchType.RailwaysTours) {
            repository.railwayToursLoader.repository.railwayTours()
        } else {
            repository.toursLoader.repository.tours()
        }
    }
}
