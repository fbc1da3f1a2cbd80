package app.ui2

import app.pipeline.PluginBuilder
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginInstance
import io.ktor.client.plugins.observer.ResponseObserverConfig

/*
 * The HTTP client's plugin API under the names the logging-plugin set-up of MultiLambda (kind 13, 18) uses.
 */

/** Records [handler] for [hook] on the plugin being built. */
fun PluginBuilder.addHandler(hook: ClientHook<*>, handler: kotlin.Function<*>) = onCall(hook, handler)

/** The observer plugin set up by [block] (it receives the observer's settings). */
fun ClientPlugin<ResponseObserverConfig>.createHandler(block: (Any?) -> Any?): ClientPluginInstance<ResponseObserverConfig> =
    prepare { block(this) }
