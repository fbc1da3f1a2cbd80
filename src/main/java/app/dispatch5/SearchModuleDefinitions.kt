/*
 * Builds the search feature's objects for Koin, one definition per caseIndex: each call resolves
 * dependencies from the given scope and returns one new object. The cases cover the search
 * repository and use case, the Room SearchDB with its migrations, DAOs read from that database,
 * and HTTP API clients. The DAO cases need a SearchDB definition resolvable in the same scope, and
 * the API clients need ApiHttpClient and AndroidSignatureProvider. The parameters argument is
 * never read.
 */
package app.dispatch5

import dalromex.GetDalroMexUseCase
import account.AccountManager
import androidx.room.Room
import app.request.AppContextHolder
import appconfig.AppEnvironment
import app.request.AppSettings
import coroutines.AppDispatchers
import identity.IdentityManager
import migrations.SearchDbMigrations
import network.ApiHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.zalrorio.core_network.AndroidSignatureProvider
import ru.zalrorio.feature_search.data.db.SearchDB
import searchapi.CalendarApiClient
import searchapi.CitiesApiClient
import searchapi.CountriesApiClient
import searchapi.DepartureCitiesApiClient
import searchapi.FiltersApiClient
import searchapi.HotelsApiClient
import searchapi.MealsApiClient
import searchapi.OperatorsApiClient
import searchapi.ResortsApiClient
import searchapi.SearchApi
import searchapi.TourSearchApi
import searchapi.ToursApiClient
import app.cities.SearchResultRepository
import app.cities.SearchUseCase

/** Koin `single` definitions of the search feature, selected by [caseIndex]. */
class SearchModuleDefinitions(
    val caseIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Every lookup passes a null qualifier, so each dependency resolves to the unqualified
     * definition of its type. Any index not matched below, such as 29 or -1, falls to the else
     * branch and yields a ToursApiClient.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (caseIndex) {
        // Argument order follows the constructor: search API, settings, environment, then identity
        // manager.
        0 -> SearchResultRepository(
            scope.get<SearchApi>(SearchApi::class, null),
            scope.get<AppSettings>(AppSettings::class, null),
            scope.get<AppEnvironment>(AppEnvironment::class, null),
            scope.get<IdentityManager>(IdentityManager::class, null),
        )
        // Koin's get throws when a type has no definition, so this case still fails unless all six
        // types are registered.
        1 -> {
            // The dependencies are resolved but not passed to the use case.
            scope.get<TourSearchApi>(TourSearchApi::class, null)
            scope.get<AppSettings>(AppSettings::class, null)
            scope.get<AppEnvironment>(AppEnvironment::class, null)
            scope.get<IdentityManager>(IdentityManager::class, null)
            scope.get<AccountManager>(AccountManager::class, null)
            scope.get<GetDalroMexUseCase>(GetDalroMexUseCase::class, null)
            SearchUseCase()
        }
        2 -> {
            // The database file lives under the application's own database directory, read through
            // the context holder.
            val application = scope.get<AppContextHolder>(AppContextHolder::class, null).application
            // Room is given the full file path rather than a bare name, so the file lands exactly
            // at this location.
            val absolutePath = application.getDatabasePath("SearchDB").absolutePath
            val builder = Room.databaseBuilder<SearchDB>(application, absolutePath)
            builder.setDriver(s4.b_2())
            builder.a()
            // Room indexes migrations by their start and end versions, so the order of these
            // arguments does not set the order in which they run.
            builder.addMigrations(
                SearchDbMigrations.MIGRATION_3,
                SearchDbMigrations.MIGRATION_4,
                SearchDbMigrations.MIGRATION_5,
                SearchDbMigrations.MIGRATION_6,
                SearchDbMigrations.MIGRATION_7,
                SearchDbMigrations.MIGRATION_8,
                SearchDbMigrations.MIGRATION_1,
                SearchDbMigrations.MIGRATION_2,
            )
            // When the installed database has a newer version than the schema, Room recreates it
            // instead of throwing, and the stored search data is lost.
            builder.fallbackToDestructiveMigrationOnDowngrade(true)
            // The dispatcher is taken from the shared AppDispatchers' io property before build.
            builder.c(scope.get<AppDispatchers>(AppDispatchers::class, null).io)
            // Each call builds a new database object; sharing one instance depends on this being
            // registered as a single.
            builder.build()
        }
        // Cases 3 to 23 only read a DAO from the resolved SearchDB, so resolving any of them
        // builds the database first if it does not exist yet.
        3 -> scope.get<SearchDB>(SearchDB::class, null).countryDao()
        4 -> scope.get<SearchDB>(SearchDB::class, null).cityDao()
        // Every API client case passes the same pair, HTTP client then signature provider, in
        // constructor order.
        5 -> CountriesApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        6 -> scope.get<SearchDB>(SearchDB::class, null).hotelDao()
        7 -> scope.get<SearchDB>(SearchDB::class, null).resortDao()
        8 -> scope.get<SearchDB>(SearchDB::class, null).mealDao()
        9 -> scope.get<SearchDB>(SearchDB::class, null).operatorDao()
        10 -> CitiesApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        11 -> scope.get<SearchDB>(SearchDB::class, null).departureCityDao()
        12 -> scope.get<SearchDB>(SearchDB::class, null).searchHistoryDao()
        13 -> scope.get<SearchDB>(SearchDB::class, null).tourDao()
        14 -> scope.get<SearchDB>(SearchDB::class, null).hotelCategoryDao()
        15 -> scope.get<SearchDB>(SearchDB::class, null).filterDao()
        16 -> HotelsApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        // Like the other DAO cases, this returns whatever the database's accessor returns, without
        // caching it here.
        17 -> scope.get<SearchDB>(SearchDB::class, null).favoriteDao()
        18 -> scope.get<SearchDB>(SearchDB::class, null).recentSearchDao()
        19 -> scope.get<SearchDB>(SearchDB::class, null).priceCalendarDao()
        20 -> scope.get<SearchDB>(SearchDB::class, null).regionDao()
        21 -> scope.get<SearchDB>(SearchDB::class, null).nightsDao()
        22 -> ResortsApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        23 -> scope.get<SearchDB>(SearchDB::class, null).touristDao()
        24 -> MealsApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        25 -> OperatorsApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        26 -> DepartureCitiesApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        27 -> FiltersApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        // Case 28 is the last explicit index; the tours client below is the fallback for every
        // other value.
        28 -> CalendarApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
        else -> ToursApiClient(
            scope.get<ApiHttpClient>(ApiHttpClient::class, null),
            scope.get<AndroidSignatureProvider>(AndroidSignatureProvider::class, null),
        )
    }
}
