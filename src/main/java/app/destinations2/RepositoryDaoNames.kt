package app.destinations2

/*
 * The remaining DAO names the module definitions (app.core.lambdas.ModuleDefinitions) pass to the
 * search module's repositories, joined to the search database DAOs that the search module
 * (app.ui.content.DispatchFunction(4)) registers and that no other definition takes: the banners'
 * DAO to the banner repository (ModuleDefinitions 20, fed by MainBannerFetcher), the tours', legs',
 * simple routes', transfers' and tour-legs' DAOs, in the database's order, to the tour repository
 * (17, fed by TourByIdFetcher), and the lotteries' DAO to the last one (21).
 */
typealias DepartureCitiesDao = AirportDao
typealias ToBookDao = PreferencesStore
typealias DestinationPaxesDao = AppDatabase
typealias DestinationOrdersDao = SummaryDao
typealias GrandStepOrdersDao = SettingsDao
typealias LocalTaskParamsDao = FaqDao
typealias TrainDestinationsDao = FlightsDao
