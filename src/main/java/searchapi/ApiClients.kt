package searchapi

/*
 * The names the search module definitions (app.dispatch5.SearchModuleDefinitions) build their
 * API clients under, joined to the clients the search module registers for the same definition:
 * SearchModuleDefinitions(5) is bound to CreateOrderService, (10) to TourByIdFetcher, and so on.
 */
typealias CountriesApiClient = app.quote2.CreateOrderService
typealias CitiesApiClient = app.quote2.TourByIdFetcher
typealias HotelsApiClient = app.quote2.PaymentApiClient
typealias ResortsApiClient = app.quote2.DirectoryRemoteSource
typealias MealsApiClient = app.quote2.MainBannerFetcher
typealias OperatorsApiClient = app.quote2.SignedPutRequest
typealias DepartureCitiesApiClient = app.quote2.MealsRequest
typealias FiltersApiClient = app.quote2.ReferenceFetcher
typealias CalendarApiClient = app.quote2.HotelDirectoryService
typealias ToursApiClient = app.quote2.PingRequest
