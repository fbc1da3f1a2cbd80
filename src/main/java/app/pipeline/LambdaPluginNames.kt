package app.pipeline

import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.plugins.api.SetupRequest
import io.ktor.client.request.HttpRequestBuilder

/* A client plugin that runs one set-up block on each request (app.ui2.MultiLambda kind 18), under the names it uses. */

/** The plugin's settings: its block. */
class LambdaConfig {
    var suspendBlock: suspend (HttpRequestBuilder) -> Unit = {}
}

/** The hook the plugin's block runs on. */
object LambdaKeys {
    @JvmField
    val KEY: ClientHook<*> = SetupRequest
}
