/*
 * Wraps the reference fetcher with the request headers each call needs: the current time in ISO
 * form, app version, platform, device user id and the stored ESPRESSO setting. Each call's result
 * is mapped into a domain shape before it is returned.
 */
package app.cities

import app.brarobex.SaveDalroMexUseCase
import app.auth5.TokenStore
import app.date.formatIsoDateTime
import app.experiment.toAbTestPairs
import app.quote2.ReferenceFetcher
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock

class RemoteDataSource(
    private val api: ReferenceFetcher,
    private val settings: AppSettings,
    private val environment: AppVersionProvider,
    private val identityManager: DeviceIdentity,
    private val accountManager: TokenStore,
    private val getDalroMexUseCase: SaveDalroMexUseCase
) {
    /**
     * Also sends the stored JWT and the saved A/B tests, and converts the result with toHotels.
     */
    suspend fun fetchHotels() =
        api.fetchDocuments(
            authToken = accountManager.preferences.getString("JWT", ""),
            searchId = "YOUR_API_KEY",
            requestTime = Clock.System.now().formatIsoDateTime(),
            versionCode = environment.getVersionCode(),
            platform = environment.platform.name,
            deviceToken = identityManager.userId(),
            espressoId = settings.getString("ESPRESSO", ""),
            ABtestHeader = getDalroMexUseCase.repository.getSavedTests().toAbTestPairs()
        ).map { it.toHotels() }


    /**
     * Calls fetchNationalities without an auth token or A/B test header, converting the result via
     * toDetails.
     */
    suspend fun fetchHotelDetails() =
        api.fetchNationalities(
            searchId = "YOUR_API_KEY",
            requestTime = Clock.System.now().formatIsoDateTime(),
            versionCode = environment.getVersionCode(),
            platform = environment.platform.name,
            deviceToken = identityManager.userId(),
            espressoId = settings.getString("ESPRESSO", "")
        ).map { it.toDetails() }
}
