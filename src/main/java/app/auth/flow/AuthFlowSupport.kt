package app.auth.flow

import app.auth2.AuthNetworkClient
import app.auth3.ConfirmationRepository
import app.auth3.RegistrationRepository
import app.auth3.SessionRepository
import app.request.ApiResponse
import app.request.CommonError
import app.date.formatIsoDateTime as formatInstant
import kotlinx.datetime.Instant
import ru.zalrorio.app.app.ZalrorioApplication

/** The fallback error of a refusal without a message. */
internal val CommonError.Companion.unknown: CommonError get() = CommonError.unknownError

internal val ApiResponse<*>.isSuccess: Boolean get() = isSuccess()

internal fun formatIsoDateTime(instant: Instant): String = instant.formatInstant()

/** login/ with the e-mail and password. */
internal suspend fun RegistrationRepository.sendCode(email: String, captchatoken: String) = sendCode(email, captchatoken)

/** finishRegister/ with the e-mail and the password typed twice. */
internal suspend fun SessionRepository.authorize(email: String, articleSquare: String, articleWeight: String) =
    authorize(email, articleSquare, articleWeight)

/** changePasswordRequest/ for the e-mail. */
internal suspend fun ConfirmationRepository.confirm(email: String) = confirm(email)

/**
 * sendActivationMail/: the activation link goes again to the e-mail, with the request values in
 * the order of the other auth calls.
 */
internal suspend fun AuthNetworkClient.register(
    fullName: String,
    key: String,
    articleDate: String,
    articleNumber: String,
    articleCode: String,
    installationId: String,
    msRNoise: String
) = sendActivationMail(fullName, key, articleDate, articleNumber, articleCode, installationId, msRNoise)

/** The Intercom messenger signs in again, as the user now stored. */
internal fun ZalrorioApplication.refresh() = loginIntercomUser()
