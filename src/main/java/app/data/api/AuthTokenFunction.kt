/*
 * Exposes four calls on the push auth client as two-argument functions, picked by each shared
 * instance's mode. Modes 0 and 2 start an asynchronous request on the Auth argument, using the
 * second argument as its callback. Modes 1 and 3 read the delivered AidlResult, ignoring the
 * second argument.
 */
package app.data.api

import com.vk.push.core.auth.Auth
import com.vk.push.core.auth.AuthTokenResult
import com.vk.push.core.auth.AuthorizedResult
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback

class AuthTokenFunction(private val mode: Int) : Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField
        val tokenRequest = AuthTokenFunction(0)

        @JvmField
        val tokenExtractor = AuthTokenFunction(1)

        @JvmField
        val authStatusRequest = AuthTokenFunction(2)

        @JvmField
        val authStatusExtractor = AuthTokenFunction(3)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (mode) {
            0 -> (p1 as Auth).getIntermediateToken(p2 as AsyncCallback<AuthTokenResult>)

            // If data is null or of another type, the cast throws instead of returning a failed
            // Result.
            1 -> Result.success(
                ((p1 as AidlResult<*>).data as AuthTokenResult).token
            )

            2 -> (p1 as Auth).isUserAuthorized(p2 as AsyncCallback<AuthorizedResult>)

            else -> Result.success(
                ((p1 as AidlResult<*>).data as AuthorizedResult).isAuthorized
            )
        }
    }
}
