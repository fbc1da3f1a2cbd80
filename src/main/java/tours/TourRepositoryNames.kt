package tours

/* The destination use cases under the names the search module's definitions resolve them by. */
typealias TourSearchRepository = app.destinations.GetDestinationToursUseCase

typealias ToursRepository = app.destinations.GetDestinationPageUseCase
