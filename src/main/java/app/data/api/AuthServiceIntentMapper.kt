/*
 * Maps one argument to a value chosen by the mode set at construction, so the four shared
 * instances act as plain functions. Modes 0 and 2 wrap an Exception argument in a failed Result.
 * Modes 1 and 3, and any other mode, build a ComponentName whose package is the argument string.
 */
package app.data.api

import android.content.ComponentName

class AuthServiceIntentMapper(private val mode: Int) :
    Function1<Any?, Any> {

    companion object {
        @JvmField
        val exceptionFailure = AuthServiceIntentMapper(0)

        @JvmField
        val serviceComponentName = AuthServiceIntentMapper(1)

        @JvmField
        val exceptionFailureCopy = AuthServiceIntentMapper(2)

        @JvmField
        val serviceComponentNameCopy = AuthServiceIntentMapper(3)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> Result.failure<Any>(p1 as Exception)

            1 -> ComponentName(
                p1 as String,
                "com.vk.push.authsdk.ipc.AuthService"
            )

            2 -> Result.failure<Any>(p1 as Exception)

            else -> ComponentName(
                p1 as String,
                "com.vk.push.authsdk.ipc.AuthService"
            )
        }
    }
}
