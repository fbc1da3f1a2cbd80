package app.quote2

/*
 * The names the module definitions build their API clients under, joined to the clients the
 * search module registers for the same definition (ModuleDefinitions(16) -> ActualizeQuoteService,
 * (24) -> TourCriteriaRepository, (28) -> SearchService), and to the clients the repositories
 * take in the same argument position (FlightDestinationsApi is DepartureCityRepository's
 * DirectoryRemoteSource, and so on). DestinationsApi and DepartureCitiesApi follow the tour and
 * banner repositories they feed; HotelsApi and TrainDestinationsApi are only resolved, never
 * passed on, and name the remaining registered GET and POST clients.
 */
typealias LocationsApi = ActualizeQuoteService
typealias SearchApi = TourCriteriaRepository
typealias LocalTravelTaskApi = SearchService
typealias DestinationsApi = TourByIdFetcher
typealias HotelsApi = SignedGetRequest
typealias FlightDestinationsApi = DirectoryRemoteSource
typealias DepartureCitiesApi = MainBannerFetcher
typealias TrainDestinationsApi = SignedPostRequest
typealias AirTicketsDestinationsApi = MealsRequest
typealias BusDestinationsApi = HotelDirectoryService
typealias DestinationsAutocompleteApi = PingRequest
typealias NationalitiesApi = CreateOrderService
typealias CitiesApi = ReferenceFetcher
typealias PoisApi = PaymentApiClient
