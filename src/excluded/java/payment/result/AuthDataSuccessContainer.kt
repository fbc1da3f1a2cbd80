/*
 * Wraps an optional AuthData as a successful AuthDataResult, compared on that one field.
 */
package payment.result

import auth.AuthData
import authflow.AuthDataResult

class AuthDataSuccessContainer(
    val authData: AuthData?,
) : AuthDataResult(0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthDataSuccessContainer) return false

        if (authData != other.authData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null authData hashes to 0, which matches equals treating two null-holding containers
        // as equal.
        return authData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SuccessContainer(authData=$authData)"
    }
}
