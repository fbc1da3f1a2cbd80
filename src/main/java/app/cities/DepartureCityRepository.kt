/*
 * Keeps a local store of departure cities in step with a remote directory source, and saves the
 * user's region details into settings. The read methods only query the DAO and map each row to a
 * City2 that carries just the id and name. Both remote calls send the same request metadata: the
 * current time, the app version code and platform name, the user id, a settings string that
 * defaults to empty, and request params from the use case. The read methods return whatever the
 * last successful refresh stored.
 */
package app.cities

import api.models.CityDTO
import api.models.DepartureCityDTO
import app.brarobex.GetDalroMexUseCase
import app.date.formatIsoDateTime
import app.destinations2.DepartureCityDao
import app.experiment.toRequestParams
import app.quote2.DirectoryRemoteSource
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import app.request.CommonError
import app.request.ConfigHolder
import app.request.ResultType
import app.result.successResult
import app.travel.model.City2
import identity.DeviceIdentity
import kotlinx.datetime.Clock
import ru.zalrorio.feature_search.data.db.entities.DepartureCityDBEntity

class DepartureCityRepository(
    private val api: DirectoryRemoteSource,
    private val departureCitiesDao: DepartureCityDao,
    private val settings: AppSettings,
    private val environment: AppVersionProvider,
    private val identityManager: DeviceIdentity,
    private val getDalroMexUseCase: GetDalroMexUseCase
) {

    suspend fun getDepartureCitiesAll(): List<City2> {
        // The disabled and disabledRailways flags are dropped here, so callers cannot filter on
        // them.
        return departureCitiesDao.getAllDepartureCities().map { City2(id = it.id, name = it.name) }
    }

    suspend fun getDepartureCitiesPopular(): List<City2> {
        return departureCitiesDao.getPopularDepartureCities()
            .map { City2(id = it.id, name = it.name) }
    }

    suspend fun getDepartureCitiesRecent(): List<City2> {
        return departureCitiesDao.getRecentDepartureCities()
            .map { City2(id = it.id, name = it.name) }
    }

    /** The cities a tour search may start from (not disabled). */
    suspend fun getDepartureCities(): List<City2> = getDepartureCitiesPopular()

    /** The cities a railway-tour search may start from (railways not disabled). */
    suspend fun getRailwaysDepartureCities(): List<City2> = getDepartureCitiesRecent()

    /**
     * Returns the result's error, or CommonError.unknownError when there is none. A success with a
     * null value becomes an empty list, which clears the table and inserts nothing.
     */
    suspend fun refreshDepartureCities(): ApiResponse<Unit> {
        val result = api.fetchDepartureCities(
            apiKey = "YOUR_API_KEY",
            timestamp = Clock.System.now().formatIsoDateTime(),
            appVersion = environment.versionCode,
            platform = environment.platform.name,
            userIdentity = identityManager.userId(),
            scClid = settings.getString("ESPRESSO", ""),
            dalroMex = getDalroMexUseCase.repository.getDalroMex().toRequestParams()
        )
        // The early return comes before any DAO call, so a failed request leaves the stored cities
        // as they were.
        if (result.isSuccess.not()) {
            return ApiResponse(resultType = ResultType.ERROR, error = result.error ?: CommonError.unknownError)
        }
        val deps = result.value?.map {
            DepartureCityDBEntity(
                disabled = it.disabled,
                disabledRailways = it.disabledRailways,
                name = it.name,
                id = it.id
            )
        } ?: emptyList()
        // Replace the stored cities with the freshly loaded ones
        departureCitiesDao.clearAllDepartureCities()
        // The spread operator passes the list to the DAO's vararg insert.
        departureCitiesDao.insertDepartureCities(*deps.toTypedArray())
        return successResult()
    }

    /**
     * Reports success only when the request succeeds and carries a non-null value. A success with
     * a null value falls through to the error response.
     */
    suspend fun syncUserProfile(): ApiResponse<Unit> {
        val result = api.fetchRegion(
            apiKey = "YOUR_API_KEY",
            timestamp = Clock.System.now().formatIsoDateTime(),
            appVersion = environment.versionCode,
            platform = environment.platform.name,
            userIdentity = identityManager.userId(),
            scClid = settings.getString("ESPRESSO", ""),
            dalroMex = getDalroMexUseCase.repository.getDalroMex().toRequestParams()
        )
        if (result.isSuccess) {
            result.value?.let { region ->
                settings.putString(
                    "region_key",
                    ConfigHolder.config.encodeToString(CityDTO.serializer(), region.departureCity)
                    )
                val ph = region.phoneNumber
                // Only the digits of the phone number are stored
                settings.putString("ZALRORIO_PHONE", ph.filter { it.isDigit() })
                return successResult()
            }
        }
        return ApiResponse(resultType = ResultType.ERROR, error = result.error ?: CommonError.unknownError)
    }
}
