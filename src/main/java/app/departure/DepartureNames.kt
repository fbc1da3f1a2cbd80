package app.departure

/** The departure-city use cases under the names the departure city chooser uses. */
typealias GetEnabledDepartureCitiesUseCase = departure.DepartureSorter

typealias GetEnabledRailwaysDepartureCitiesUseCase = departure.DepartureSearchUseCase
