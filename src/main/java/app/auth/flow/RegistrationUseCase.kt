/*
 * Registers a full name by calling the repository's API directly. The remaining fields come from
 * the current time, the environment's version and platform codes, the installation id and the
 * "ESPRESSO" setting.
 */
package app.auth.flow

import app.auth3.SessionRepository
import app.auth3.getInstallationId
import app.auth3.platform
import app.auth3.code
import app.date.formatIsoDateTime
import app.request.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

class RegistrationUseCase(
    private val registrationRepository: SessionRepository
) {
    suspend fun register(fullName: String): app.request.ApiResponse<Unit> {
        // Every argument, the ISO-formatted timestamp included, is computed on Dispatchers.IO just
        // before the call. A missing "ESPRESSO" setting is sent as an empty string.
        val result = withContext(Dispatchers.IO) {
            registrationRepository.api.register(
                fullName = fullName,
                "i1M0kS14qJnPnvZ6h2dHaEU9HQ6dBYcQNjCUn",
                articleDate = formatIsoDateTime(Clock.System.now()),
                articleNumber = registrationRepository.environment.getVersionCode(),
                articleCode = registrationRepository.environment.platform.code,
                installationId = registrationRepository.identityManager.getInstallationId(),
                msRNoise = registrationRepository.settings.getString("ESPRESSO", ""),
            )
        }
        // Errors are not mapped; only a null or empty message falls back to unknownError.
        return result.takeIf { it.isSuccess }
            ?.let { app.request.ApiResponse.successResult() }
            ?: app.request.ApiResponse.errorResult(
                result.error.takeIf { it?.message.isNullOrEmpty().not() }
                    ?: CommonError.unknownError
            )
    }
}
