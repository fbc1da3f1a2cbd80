package departures

/** The departure-city use cases under the package name the criteria view model imports. */
typealias DepartureInteractor = departure.DepartureInteractor

typealias DepartureSorter = departure.DepartureSorter

typealias DepartureSearchUseCase = departure.DepartureSearchUseCase
