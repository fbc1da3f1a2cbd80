/*
 * Wraps three AuthRemoteSource calls that follow one recipe: read the stored tokens or device ids,
 * stamp the ISO time, version, platform and user id, add ESPRESSO, and map the DTO to a model.
 * register sends the stored REGISTRATION_ID as a notification target with the saved JWT, sendCode
 * posts the credentials, and refreshToken exchanges the stored JWT and REFRESH_TOKEN.
 */
package app.auth3

import app.auth2.AuthRemoteSource
import app.auth5.TokenStore
import app.date.formatIsoDateTime
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock

class RegistrationRepository(
    private val api: AuthRemoteSource,
    private val settings: AppSettings,
    private val accountManager: TokenStore,
    private val identityManager: DeviceIdentity,
    private val environment: AppVersionProvider,
) {
    suspend fun register(): ApiResponse<RegisterResultModel> {
        // The registration id comes from the identity object's own settings, not from the injected
        // AppSettings.
        val fcmToken = identityManager.settings.getString("REGISTRATION_ID", "")
        val jwt = accountManager.settings.getString("JWT", "")
        val time = Clock.System.now().formatIsoDateTime()
        val versionCode = environment.versionCode
        val system = environment.platform.name
        val browser = identityManager.userId()

        val espresso = settings.getString("ESPRESSO", "")

        return api.addNotificationTarget(
            fcmToken,
            versionCode,
            "YOUR_API_KEY",
            time,
            system,
            browser,
            jwt,
            espresso
        ).map { RegisterResultModel.fromDto(it) }
    }

    /**
     * Sends login and password through authorize together with androidId and advertisingId. This
     * method takes no code argument.
     */
    suspend fun sendCode(login: String, password: String): ApiResponse<AuthResultModel> {
    val androidId = identityManager.androidId
    val advertisingId = identityManager.advertisingId
    val time = Clock.System.now().formatIsoDateTime()
    val versionCode = environment.versionCode
    val system = environment.platform.name
    val browser = identityManager.userId()
    val espresso = settings.getString("ESPRESSO", "")

    return api.authorize(
        login,
        password,
        androidId,
        advertisingId,
        "YOUR_API_KEY",
        time,
        versionCode,
        system,
        browser,
        espresso
    ).map { AuthResultModel.fromDto(it) }
}

    suspend fun refreshToken(): ApiResponse<AuthResultModel> {

        val jwt = accountManager.settings.getString("JWT", "")
        // Both tokens are read fresh from TokenStore on every call, so a refresh after a new login
        // sends the newer pair.
        val refreshToken = accountManager.settings.getString("REFRESH_TOKEN", "")
        val time = Clock.System.now().formatIsoDateTime()
        val versionCode = environment.versionCode
        val system = environment.platform.name
        val browser = identityManager.userId()
        val espresso = settings.getString("ESPRESSO", "")

        return api.refreshToken(
            jwt,
            refreshToken,
            "YOUR_API_KEY",
            time,
            versionCode,
            system,
            browser,
            espresso
        ).map { AuthResultModel.fromDto(it) }
    }
}
