package models

/** The login reply under the name the password request imports. */
typealias AuthDataDTO = app.auth.api.AuthDataDTO
