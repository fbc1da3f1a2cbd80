/*
 * Keeps the JWT and refresh token in the shared settings under fixed keys and reads single claims
 * from the stored JWT.
 */
package app.auth5

import app.request.AppSettings
import com.auth0.android.jwt.JWT

class TokenStore(private val sharedSettings: AppSettings) {
    /** The stored settings the tokens live in. */
    val settings: AppSettings get() = sharedSettings

    /**
     * Returns the empty string when no JWT is stored, when it cannot be decoded, or when the claim
     * is absent or not a string.
     */
    fun readClaim(claim: String): String {
        val jwtToken = sharedSettings.getString("JWT", "")
        return if (jwtToken.isNotEmpty()) {
            try {
                JWT(jwtToken).getClaim(claim).asString().orEmpty()
            } catch (e: Exception) {
                ""
            }
        } else ""
    }

    fun hasSession(): Boolean =
        sharedSettings.getString("JWT", "").isNotEmpty() &&
            sharedSettings.getString("REFRESH_TOKEN", "").isNotEmpty()

    fun saveJwt(jwt: String) = sharedSettings.putString("JWT", jwt)

    fun saveRefreshToken(token: String) = sharedSettings.putString("REFRESH_TOKEN", token)
}
