package searchapi

/*
 * The API clients the search result repository and the search use case (SearchModuleDefinitions
 * 0 and 1) resolve, under the registered clients of the search module: the tour criteria client
 * (ModuleDefinitions 24) and the search service (ModuleDefinitions 28).
 */
typealias SearchApi = app.quote2.TourCriteriaRepository
typealias TourSearchApi = app.quote2.SearchService
