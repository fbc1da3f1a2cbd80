/*
 * Sends one ping that reports the device and app state. It gathers the timestamp, platform,
 * version, push registration id, the Android and advertising ids, the user id, the settings token
 * and the experiment pairs. The API response is returned unchanged.
 */
package app.cities

import app.date.formatIsoDateTime
import app.brarobex.SaveDalroMexUseCase
import app.experiment.toAbTestPairs
import app.quote2.PingRequest
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import bd.Timestamp
import identity.DeviceIdentity

class PingClient(
    val pingApi: PingRequest,
    val settings: AppSettings,
    val environment: AppVersionProvider,
    val identityManager: DeviceIdentity,
    val getDalroMexUseCase: SaveDalroMexUseCase,
) {
    suspend fun ping(): ApiResponse<PingEntity> {
        val dateText = Timestamp.now().formatIsoDateTime()
        val platform = environment.platform.name
        val versionCode = environment.getVersionCode()
        // The push id is read from identityManager's own settings under "REGISTRATION_ID", not
        // from this class's settings field.
        val registrationId = identityManager.settings.getValue("REGISTRATION_ID", "")
        val androidId = identityManager.androidId()
        val advertisingId = identityManager.advertisingId()
        val userId = identityManager.userId()
        val ugToken = settings.getValue("ESPRESSO", "")
        // The saved experiment data is loaded again on each ping and sent as pairs.
        val dalroMex = getDalroMexUseCase.repository.load().toAbTestPairs()
        return pingApi.sendPing(
            token = "YOUR_API_TOKEN",
            date = dateText,
            platform = platform,
            version = versionCode,
            pushId = registrationId,
            alternativeId = androidId,
            advertisingId = advertisingId,
            userId = userId,
            ugToken = ugToken,
            dalroMex = dalroMex,
        )
    }
}
