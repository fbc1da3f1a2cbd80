package app.tasks.setup

import app.request.ConfigHolder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

/** The content-negotiation setup of the shared client: JSON with the app's shared Json settings. */
class ContentSetup(val kind: Int) : (Any?) -> Any? {
    override fun invoke(config: Any?): Any? {
        (config as ContentNegotiationConfig).json(ConfigHolder.config as kotlinx.serialization.json.Json)
        return Unit
    }
}
