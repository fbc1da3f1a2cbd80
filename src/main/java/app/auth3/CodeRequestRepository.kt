/*
 * Requests a login code. requestCode gathers the current ISO time, app version, platform name,
 * device user id and the ESPRESSO setting at call time. It sends them with the login through the
 * consents loader and maps a successful response to a LoginResultModel.
 */
package app.auth3

import app.auth2.CustomerConsentsLoader
import app.date.formatIsoDateTime
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock

class CodeRequestRepository(
    private val api: CustomerConsentsLoader,
    private val settings: AppSettings,
    private val identityManager: DeviceIdentity,
    private val environment: AppVersionProvider,
) {
    suspend fun requestCode(login: String): ApiResponse<LoginResultModel> {
        val time = Clock.System.now().formatIsoDateTime()
        val versionCode = environment.versionCode
        val system = environment.platform.name
        val browser = identityManager.userId()
        val espresso = settings.getString("ESPRESSO", "")

        // The arguments are positional, so their order must match fetchCustomerConsents: the
        // version code comes before the key and the time.
        return api.fetchCustomerConsents(
            login,
            espresso,
            versionCode,
            "YOUR_API_KEY",
            time,
            system,
            browser
        ).map { LoginResultModel.fromDto(it) }
    }
}
