package app.tasks.logging

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging

/** Ktor's logging plugin, its configuration and levels under the shrunk names. */
object ClientLogging {
    val plugin = Logging
}

typealias LoggingConfig = io.ktor.client.plugins.logging.LoggingConfig

typealias LoggingLevel = LogLevel

/** The logger the shared client writes through: the Android log, tag "HttpClient". */
class ClientLogger(val kind: Int) : Logger {
    override fun log(message: String) {
        android.util.Log.d("HttpClient", message)
    }
}
