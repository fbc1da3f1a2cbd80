package departure

import app.cities.DepartureCityRepository
import app.request.ApiResponse
import app.travel.model.City2

/*
 * The departure-city use cases the search module registers (ViewModelFactoryFirst 11-24), each
 * over the departure city repository.
 */

/** Reloads the departure cities from the directory into the database. */
class DepartureInteractor(val repository: DepartureCityRepository) {
    suspend operator fun invoke(): ApiResponse<Unit> = repository.refreshDepartureCities()
}

/** The departure cities a tour search may start from. */
class DepartureSorter(val repository: DepartureCityRepository) {
    suspend operator fun invoke(): List<City2> = repository.getDepartureCities()
}

/** The departure cities a railway-tour search may start from. */
class DepartureSearchUseCase(val repository: DepartureCityRepository) {
    suspend operator fun invoke(): List<City2> = repository.getRailwaysDepartureCities()
}

class DepartureFilterUseCase(val repository: DepartureCityRepository)

class DepartureCacheHolder(val repository: DepartureCityRepository)

class DepartureMapperImpl(val repository: DepartureCityRepository)

class DepartureStore(val repository: DepartureCityRepository)

class DepartureFetcher(val repository: DepartureCityRepository)

/** The same use cases under the names the search view model's factory resolves them by. */
typealias DepartureSettings = DepartureInteractor

typealias DepartureCitiesRepository = DepartureSorter

typealias DepartureCityStore = DepartureSearchUseCase
