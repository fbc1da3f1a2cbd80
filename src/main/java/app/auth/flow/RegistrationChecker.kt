/*
 * Registers an email by calling the repository's logout on the IO dispatcher and maps the outcome
 * to a RegistrationResult. A failure's message decides the result: an existing account stores the
 * email and reports EmailIsAlreadyInUse, an invalid email maps to invalidEmail, and anything else
 * is wrapped as is.
 */
package app.auth.flow

import app.auth3.SessionRepository
import app.request.AppSettings
import app.request.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegistrationChecker(
    val registrationRepository: SessionRepository,
    val settings: AppSettings
) {

    suspend fun registerUser(email: String): RegistrationResult {
        return withContext(Dispatchers.IO) {
            registrationRepository.logout(email)
        }.let {
            if (it.isSuccess) {
                // A null value counts as false.
                RegistrationResult.Success(it.value == true)
            } else {
                // A missing or blank error falls back to the generic one
                val error = it.error?.takeIf { e -> e.message.isNotEmpty() } ?: CommonError.unknown
                when {
                    // Whole-message match, ignoring case; the email is saved before returning.
                    error.message.equals("User with given email already exists", true) -> {
                        settings.putString("USER_EMAIL", email)
                        RegistrationResult.EmailIsAlreadyInUse
                    }
                    // Case-sensitive substring match, so "email is not valid" falls through to the
                    // else branch.
                    error.message.contains("Email is not valid") -> {
                        ErrorResult(CommonError.invalidEmail)
                    }
                    else -> {
                        ErrorResult(error)
                    }
                }
            }
        }
    }

}
