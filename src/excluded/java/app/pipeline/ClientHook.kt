/*
 * Installs a handler into a Ktor HttpClient at one of four points chosen by kind: the send
 * plugin's interceptor list, the request SETUP phase, the request MAIN phase, or the response MAIN
 * phase. The companion holds one shared instance per kind, and install casts the handler to the
 * type that point expects.
 */
package app.pipeline

import app.attributes.AttributeMap
import app.functions.FunctionBase
import app.handlers.PhaseHandler
import app.handlers.SendHandler
import app.plugins.PluginKeys
import app.plugins.SendPlugin
import app.request.RequestPhases
import app.response.ResponsePhases
import app.sending.SendInterceptor
import io.ktor.client.HttpClient
import app.tasks.PhaseInterceptor
import app.tasks.ResponseInterceptor

public class ClientHook(public val kind: Int) : Hook {
    override fun install(client: HttpClient, handler: FunctionBase) {
        when (kind) {
            0 -> {
                val sendHandler = handler as SendHandler
                val plugin = SendPlugin.PLUGIN
                // The send plugin must already be installed; it is looked up in the client's
                // installed-plugin attribute map, and its absence throws with an install hint.
                val installed = client.attributes.getOrNull(PluginKeys.INSTALLED) as AttributeMap?
                val found: Any? = installed?.getOrNull(SendPlugin.KEY)
                if (found == null) {
                    throw IllegalStateException(
                        "Plugin " + plugin + " is not installed. Consider using `install(" +
                            SendPlugin.KEY + ")` in client config first."
                    )
                }
                val sendPlugin = found as SendPlugin
                val interceptor = SendInterceptor(sendHandler, client, null, 2)
                sendPlugin.interceptors.add(interceptor)
            }
            1 -> {
                val function = handler as Function2<*, *, *>
                client.requestPipeline.intercept(RequestPhases.SETUP, PhaseInterceptor(function, null, 4))
            }
            2 -> {
                val phaseHandler = handler as PhaseHandler
                client.requestPipeline.intercept(RequestPhases.MAIN, PhaseInterceptor(phaseHandler, null, 5))
            }
            else -> {
                val phaseHandler = handler as PhaseHandler
                client.responsePipeline.intercept(ResponsePhases.MAIN, ResponseInterceptor(phaseHandler, null, 5))
            }
        }
    }

    public companion object {
        @JvmField
        public val SEND: ClientHook = ClientHook(0)

        /**
         * Kind 1 intercepts the request SETUP phase, not the response.
         */
        @JvmField
        public val RECEIVE: ClientHook = ClientHook(1)

        @JvmField
        public val REQUEST: ClientHook = ClientHook(2)

        @JvmField
        public val RESPONSE: ClientHook = ClientHook(3)
    }
}
