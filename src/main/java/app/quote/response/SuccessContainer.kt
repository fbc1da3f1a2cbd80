/*
 * Serializable success variant of CompleteQuoteResponseDto, carrying auth data that may be null.
 */
package app.quote.response

import app.auth.api.AuthDataDto
import kotlinx.serialization.Serializable

@Serializable
data class SuccessContainer(val authData: AuthDataDto?) : CompleteQuoteResponseDto()
