// Stand-in for the Intercom SDK's internal service locator (Intercom is not served here): only the
// app-config provider the outlined helpers read.
package io.intercom.android.sdk

class Injector private constructor() {
    /** The workspace's app config; this stand-in keeps the one set through [set], or none. */
    val appConfigProvider = Provider<Any?>(null)

    class Provider<T>(private var value: T) {
        fun get(): T = value
        fun set(newValue: T) {
            value = newValue
        }
    }

    companion object {
        private val instance = Injector()

        @JvmStatic
        fun get(): Injector = instance
    }
}
