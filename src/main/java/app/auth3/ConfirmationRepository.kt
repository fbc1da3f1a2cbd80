/*
 * Confirms a code through requestPasswordChange, sending the same time, version, platform, user id
 * and ESPRESSO values the other repositories gather, and discards the response body.
 */
package app.auth3

import app.auth2.PasswordRepository
import app.date.formatIsoDateTime
import app.request.ApiResponse
import app.request.AppSettings
import app.request.AppVersionProvider
import identity.DeviceIdentity
import kotlinx.datetime.Clock

class ConfirmationRepository(
    private val api: PasswordRepository,
    private val settings: AppSettings,
    private val environment: AppVersionProvider,
    private val identityManager: DeviceIdentity
) {
    suspend fun confirm(code: String): ApiResponse<NoneModel> {
        val time = Clock.System.now().formatIsoDateTime()
        val versionCode = environment.versionCode
        val system = environment.platform.name
        val browser = identityManager.userId()
        val espresso = settings.getString("ESPRESSO", "")

        // The order here is key, time, then version, which differs from CodeRequestRepository, so
        // any change must follow requestPasswordChange's own signature.
        return api.requestPasswordChange(
            code,
            "YOUR_API_KEY",
            time,
            versionCode,
            system,
            browser,
            espresso
        ).map {
            // Callers only learn success or failure, because any successful body becomes
            // NoneModel.
            NoneModel
        }
    }
}
