/*
 * Collects hook and handler pairs for a plugin key on a client, along with its config; onCall only
 * records each pair in call order, and nothing is installed here.
 */
package app.pipeline

import app.attributes.AttributeKey
import app.bridge2.DefaultProvider
import app.functions.FunctionBase
import io.ktor.client.HttpClient

class PluginBuilder(key: AttributeKey<*>, client: HttpClient, pluginConfig: Any) {
    val hooks: ArrayList<HookHandler> = ArrayList()
    val interceptors: DefaultProvider = DefaultProvider(17)
    val client: HttpClient = client
    val pluginConfig: Any = pluginConfig

    public fun onCall(hook: Hook, handler: FunctionBase) {
        hooks.add(HookHandler(hook, handler))
    }
}
