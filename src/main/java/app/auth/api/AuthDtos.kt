package app.auth.api

import kotlinx.serialization.Serializable

/** Reply of register/: whether the e-mail is new to the service. */
@Serializable(with = RegisterDtoSerializer::class)
data class RegisterDTO(val isNewUser: Boolean)

/** Reply of the customer consents request: whether marketing mail was agreed to. */
@Serializable(with = CustomerConsentsDtoSerializer::class)
data class CustomerConsentsDTO(val agreed: Boolean)

/** The DTO names the request classes (app.auth2) use. */
typealias RegisterDto = RegisterDTO
typealias AuthDataDto = AuthDataDTO
typealias CustomerConsentsDto = CustomerConsentsDTO
