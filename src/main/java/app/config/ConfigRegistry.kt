package app.config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** Builds a Json instance from a builder function (ConfigHolder's shared settings). */
object ConfigRegistry {
    @JvmStatic
    fun build(configure: (Any?) -> Any?): Json = Json { configure(this as JsonBuilder) }
}
