package app.cities

/*
 * The names the module definitions (app.core.lambdas.ModuleDefinitions) build their repositories
 * under, joined to the classes the search module (app.ui.content.DispatchFunction(4)) registers
 * for the same definition: ModuleDefinitions(14) is bound to ApiRepository, (19) to
 * DepartureCityRepository, and so on. The constructor arguments agree class by class.
 */
typealias LocationsRepository = ApiRepository
typealias LocalTravelTaskRepository = SearchRepository
typealias DestinationsRepository = TourSearchRemoteSource
typealias HotelsRepository = HotelOffersRepository
typealias FlightDestinationsRepository = DepartureCityRepository
typealias DepartureCitiesRepository = BannerRepository
typealias TrainDestinationsRepository = FavouritesUseCase
typealias AirTicketsDestinationsRepository = MealsContext
typealias BusDestinationsRepository = SyncDependencies
typealias DestinationsAutocompleteRepository = PingClient
typealias NationalitiesRepository = SessionApiClient
typealias CitiesRepository = RemoteDataSource
typealias PoisRepository = EncryptedApiClient
