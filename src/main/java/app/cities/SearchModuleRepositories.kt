package app.cities

import app.advert.ApiUrls
import app.brarobex.SaveDalroMexUseCase
import app.date.formatIsoDateTime
import app.destinations2.AirportDao
import app.destinations2.AppDatabase
import app.destinations2.FaqDao
import app.destinations2.HotelsDao
import app.destinations2.PreferencesStore
import app.destinations2.SearchDatabaseHolder
import app.destinations2.SettingsDao
import app.destinations2.SummaryDao
import app.lazy.DbTransactor
import app.quote2.MainBannerFetcher
import app.quote2.TourByIdFetcher
import app.quote2.TourCriteriaRepository
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppType
import app.request.CommonError
import app.request.ResultType
import app.request.AppVersionProvider
import app.search7.SearchLauncher
import app.travel.model.Tour3
import app.travel.model.TourCriteria2
import app.destinations2.HotelLoader
import identity.DeviceIdentity
import kotlinx.datetime.Clock
import app.experiment.toAbTestPairs

/*
 * The search module's repositories that the module definitions build (app.core.lambdas
 * ModuleDefinitions 17, 18, 20 and 21, app.dispatch5.SearchModuleDefinitions 0 and 1, and the
 * search module's SwitchFunction2 4) and the search module registers
 * (app.ui.content.DispatchFunction(4)), with what the definitions hand them. Of the first six,
 * only the tours' repository is asked for (the deep links load a shared tour with it); the others
 * hold their sources for the definitions that do.
 */

/** The tours' repository: the tour requests and the tours' tables of the search database. */
class TourSearchRemoteSource(
    val api: TourByIdFetcher,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val getDalroMexUseCase: SaveDalroMexUseCase,
    val dbTransactor: DbTransactor,
    val toursDao: PreferencesStore,
    val legsDao: AppDatabase,
    val simpleRoutesDao: SummaryDao,
    val hotelsDao: HotelsDao,
    val transfersDao: SettingsDao,
    val tourLegsDao: FaqDao,
) {
    /** The tour with the id (a shared tour link's identity), with the request's common fields. */
    suspend fun loadTourById(tourId: String): ApiResponse<Tour3> {
        val response = api.fetchTour(
            tourId,
            ApiUrls.API_KEY,
            Clock.System.now().formatIsoDateTime(),
            environment.getVersionCode(),
            AppType.Android.name,
            identityManager.userId(),
            settings.getString("ESPRESSO", ""),
            getDalroMexUseCase.repository.getSavedTests().toAbTestPairs(),
        )
        val dto = response.value
        if (!response.isSuccess() || dto == null) {
            return ApiResponse(resultType = ResultType.ERROR, error = response.error ?: CommonError.unknownError)
        }
        val attributes = hotelsDao.getAttributes(dto.hotel.attributes).map { it.name }
        return ApiResponse(resultType = ResultType.SUCCESS, data = dto.toTour(attributes))
    }
}

/** The hotel offers' repository (its definition resolves its sources but hands it none). */
class HotelOffersRepository

/** The main banners' repository: the banner request and the banners' table. */
class BannerRepository(
    val api: MainBannerFetcher,
    val bannersDao: AirportDao,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val getDalroMexUseCase: SaveDalroMexUseCase,
)

/** The favourites' use case (its definition resolves its sources but hands it none). */
class FavouritesUseCase

/** The search results' repository: the tour search request and the request's common fields. */
class SearchResultRepository(
    val api: TourCriteriaRepository,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
)

/** The search's use case (its definition resolves its sources but hands it none). */
class SearchUseCase

/**
 * The saved search criteria (the search results' deep links and the search screen's messages save
 * the criteria they open a search with), kept in the search database.
 */
class CriteriaRepository(val database: SearchDatabaseHolder) {
    /** Stores the criteria as a new row of the tour_criteria table and gives its id. */
    suspend fun saveCriteria(criteria: TourCriteria2): Int = SearchLauncher(HotelLoader(database.database)).save(criteria)
}
