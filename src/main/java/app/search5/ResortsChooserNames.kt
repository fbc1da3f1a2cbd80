package app.search5

import app.cities.SearchRepository
import app.travel.model.KDestinationCountry
import app.travel.model.SearchType
import app.destinations.GetDestinationHotelsUseCase
import app.destinations.GetDestinationsByIdUseCase

/* The destination use cases' calls under the names the resort chooser makes them by. */

/** The country [id] as the search type shows it (GetDestinationsByIdUseCase's invoke). */
suspend fun GetDestinationsByIdUseCase.getDestinations(id: Int, searchType: SearchType): KDestinationCountry? =
    invoke(id, searchType)

/** The repository the resorts are loaded through. */
val GetDestinationHotelsUseCase.repository: SearchRepository get() = destinationsRepository
