/*
 * Signs a user in with login, password and code through AuthNetworkClient, and ends a session by
 * token. Both calls attach the current ISO time, app version, platform name, device user id and
 * ESPRESSO setting before the result is mapped.
 */
package app.auth3

import app.auth2.AuthNetworkClient
import app.date.formatIsoDateTime
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock

class SessionRepository(
    val api: AuthNetworkClient,
    val settings: AppSettings,
    val identityManager: DeviceIdentity,
    val environment: AppVersionProvider,
) {
    suspend fun authorize(
        login: String,
        password: String,
        code: String
    ): ApiResponse<AuthResultModel> {
        // The device identifiers travel with the credentials, as in
        // RegistrationRepository.sendCode.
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
            code,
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

    /**
     * Passes the token to the client's register call and turns the response body into a Boolean
     * rather than a model. A null body, or an isNewUser that is not true, gives false.
     */
    suspend fun logout(token: String): ApiResponse<Boolean> {
        val time = Clock.System.now().formatIsoDateTime()
        val versionCode = environment.versionCode
        val system = environment.platform.name
        val browser = identityManager.userId()
        val espresso = settings.getString("ESPRESSO", "")

        // The body tells whether the service did not know the e-mail yet.
        return api.register(
            token,
            "YOUR_API_KEY",
            time,
            versionCode,
            system,
            browser,
            espresso
        ).map { it?.isNewUser == true }
    }
}
