/*
 * Completes registration by calling the repository's authorize with the registration id, phone id
 * and phone. On success it saves the JWT and refresh token and writes the registration id under
 * both email keys in settings. The repository call runs on Dispatchers.IO. Errors pass through
 * unchanged unless their message is null or empty, in which case CommonError.unknownError is
 * returned.
 */
package app.auth.flow

import app.auth3.SessionRepository
import app.auth5.TokenStore
import app.request.AppSettings
import app.request.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FinishRegistrationUseCase(
    private val registrationRepository: SessionRepository,
    private val accountManager: TokenStore,
    private val sharedSettings: AppSettings
) {
    suspend fun finishRegistration(
        registrationId: String,
        phoneId: String,
        phone: String
    ): app.request.ApiResponse<Unit> {
        return withContext(Dispatchers.IO) {
            registrationRepository.authorize(
                email = registrationId,
                articleSquare = phoneId,
                articleWeight = phone,
            )
        }.run {
            takeIf { it.isSuccess }
                ?.let {
                    val result = this.value!!
                    accountManager.saveJwt(result.jwt)
                    accountManager.saveRefreshToken(result.refreshToken)
                    sharedSettings.put("USER_EMAIL", registrationId)
                    sharedSettings.put("EMAIL", registrationId)
                    // PHONE is written as an empty string, not the phone argument.
                    sharedSettings.put("PHONE", "")
                    app.request.ApiResponse.successResult()
                }
                ?: app.request.ApiResponse.errorResult(
                    error.takeIf { it?.message.isNullOrEmpty().not() }
                        ?: CommonError.unknownError
                )
        }
    }
}
