/*
 * Asks the repository to confirm an email for password recovery on Dispatchers.IO, and returns
 * either a payload-free success or an error result.
 */
package app.auth.flow

import app.auth3.ConfirmationRepository
import app.request.CommonError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForgotPasswordUseCase(private val forgotPasswordRepository: ConfirmationRepository) {
    suspend fun recoverPassword(email: String): app.request.ApiResponse<Unit> {
        return withContext(Dispatchers.IO) {
            forgotPasswordRepository.confirm(email = email)
        }.run {
            takeIf { it.isSuccess }
                ?.let { app.request.ApiResponse.successResult() }
                ?: app.request.ApiResponse.errorResult(
                    (error.takeIf { it?.message.isNullOrEmpty().not() }
                        ?: CommonError.unknownError).let {
                        // Both checks ignore case and map to userNotFound. Any other message,
                        // including the unknownError fallback for a missing or empty message, is
                        // returned as is.
                        when {
                            it.message.lowercase().contains("not found") -> CommonError.userNotFound
                            it.message.lowercase().contains("doesn't exists") -> CommonError.userNotFound
                            else -> it
                        }
                    }
                )
        }
    }
}
