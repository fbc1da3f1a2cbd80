package app.dispatchers

import app.async2.CoroutineContext2
import app.config2.ServiceHolder

/** Holds the main-thread dispatcher that app.config2.ServiceHolder takes as its networkConfig. */
object AuthApi {
    @JvmField
    val coroutineContext: CoroutineContext2 = CoroutineContext2()
}

/** The dispatcher holder of the view models (main, default and IO dispatchers). */
typealias DispatcherProvider = ServiceHolder
