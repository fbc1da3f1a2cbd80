package app.auth3

import app.auth.api.AuthDataDTO
import app.auth.api.CustomerConsentsDTO

/**
 * A session the service handed out: the JWT and the refresh token (empty for a reply without
 * one, as ApiResponse.map hands the mapper error replies too).
 */
data class AuthResultModel(val jwt: String, val refreshToken: String) {
    companion object {
        fun fromDto(dto: AuthDataDTO?): AuthResultModel =
            AuthResultModel(dto?.jwt.orEmpty(), dto?.refreshToken.orEmpty())
    }
}

/** Reply of a device registration for the user's pushes. */
data class RegisterResultModel(val registered: Boolean) {
    companion object {
        fun fromDto(dto: Any?): RegisterResultModel = RegisterResultModel(dto != null)
    }
}

/** A reply whose body means nothing beyond success. */
object NoneModel

/** Whether the e-mail's owner agreed to marketing mail before (the consents request). */
typealias LoginResultModel = Boolean

fun Boolean.Companion.fromDto(dto: CustomerConsentsDTO?): Boolean = dto?.agreed == true
