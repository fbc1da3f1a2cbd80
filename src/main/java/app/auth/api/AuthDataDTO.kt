/*
 * Serializable pair of tokens whose wire format AuthDataDtoSerializer defines by hand.
 */
package app.auth.api

import kotlinx.serialization.Serializable

@Serializable(with = AuthDataDtoSerializer::class)
public data class AuthDataDTO(
  val jwt: String,
  val refreshToken: String,
) {
  public companion object
}
