/*
 * Chooses where departure cities come from by search type. Railway tours read railway departure
 * cities, and every other type reads ordinary departure cities, each from its own use case's
 * repository.
 */
package app.search4

import model.City
import app.travel.model.SearchType

class LoadSearchTypeResults(
    private val cache: TourSearchViewModel,
    val searchType: SearchType
) {

    suspend operator fun invoke(): List<City> {
        if(searchType == SearchType.RailwaysTours) {
            return cache.getEnabledRailwaysDepartureCitiesUseCase.repository.getRailwayDepartureCities()
        } else {
            return cache.getEnabledDepartureCitiesUseCase.repository.getDepartureCities()
        }
    }
}
