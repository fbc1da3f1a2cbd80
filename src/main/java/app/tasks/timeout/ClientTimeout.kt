package app.tasks.timeout

import io.ktor.client.plugins.HttpTimeout

/** Ktor's timeout plugin and its configuration under the shrunk names. */
object ClientTimeout {
    val plugin = HttpTimeout
}

typealias TimeoutConfig = io.ktor.client.plugins.HttpTimeoutConfig
