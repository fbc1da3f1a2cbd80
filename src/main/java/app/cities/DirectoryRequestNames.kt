package app.cities

import api.models.DepartureCityDTO
import api.models.RegionDTO
import app.quote2.DirectoryRemoteSource
import app.request.ApiResponse

/*
 * The directory requests of DepartureCityRepository with the request's fields under the names it
 * passes them by: the API key, the time, the app version and platform, the device's user id, the
 * signing salt and the A/B tests.
 */

suspend fun DirectoryRemoteSource.fetchDepartureCities(
    apiKey: String,
    timestamp: String,
    appVersion: String,
    platform: String,
    userIdentity: String,
    scClid: String,
    dalroMex: ArrayList<Pair<String, String>>,
): ApiResponse<List<DepartureCityDTO>> = fetchDepartureCities(apiKey, timestamp, appVersion, platform, userIdentity, scClid, dalroMex)

suspend fun DirectoryRemoteSource.fetchRegion(
    apiKey: String,
    timestamp: String,
    appVersion: String,
    platform: String,
    userIdentity: String,
    scClid: String,
    dalroMex: ArrayList<Pair<String, String>>,
): ApiResponse<RegionDTO> = fetchRegion(apiKey, timestamp, appVersion, platform, userIdentity, scClid, dalroMex)

/** Whether the request succeeded, read as a property. */
internal val ApiResponse<*>.isSuccess: Boolean get() = isSuccess()
