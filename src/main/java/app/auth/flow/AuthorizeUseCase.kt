/*
 * Sends a sign-in code request for an email and captcha token. On success it saves the returned
 * JWT and refresh token, refreshes the context behind the Intercom bridge, stores the email in
 * settings and calls register. Only the repository call runs on Dispatchers.IO, and the follow-up
 * runs on the caller's context. Failures become error results mapped to CommonError values.
 */
package app.auth.flow

import app.analytics2.AppComponentHolder
import app.auth3.RegistrationRepository
import app.auth5.TokenStore
import app.intercom.IntercomBridge
import app.request.AppSettings
import app.request.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthorizeUseCase(
    private val authorizeRepository: RegistrationRepository,
    private val accountManager: TokenStore,
    private val sharedSettings: AppSettings,
    private val intercomBridge: IntercomBridge
) {

    suspend fun authorize(
        email: String,
        captchatoken: String
    ): app.request.ApiResponse<Unit> {
        return withContext(Dispatchers.IO) {
            authorizeRepository.sendCode(
                email = email,
                captchatoken = captchatoken
            )
        }.run {
            takeIf { it.isSuccess }
                ?.let {
                    val result = it.value!!
                    accountManager.saveJwt(result.jwt)
                    accountManager.saveRefreshToken(result.refreshToken)
                    (intercomBridge as AppComponentHolder).context.refresh()
                    sharedSettings.put("USER_EMAIL", email)
                    sharedSettings.put("EMAIL", email)
                    sharedSettings.put("PHONE", "")
                    authorizeRepository.register()
                    app.request.ApiResponse.successResult()
                }
                ?: app.request.ApiResponse.errorResult(
                    (error.takeIf {
                        it?.message.isNullOrEmpty().not()
                    } ?: CommonError.unknownError).let {
                        // Checks run top to bottom, so a message containing both "not found" and
                        // "invalid" yields userNotFound. The first two checks ignore case and the
                        // third does not. A missing error or an empty message is replaced by
                        // unknownError before these checks.
                        when {
                            it.message.lowercase().contains("not found") -> CommonError.userNotFound
                            it.message.lowercase().contains("invalid") -> CommonError.wrongPassword
                            it.message.contains("Email is not valid") -> CommonError.invalidEmail
                            else -> it
                        }
                    }
                )
        }
    }
}
