/*
 * Builds one network object per call, picked by an integer selector. Selectors 0 and 1 wrap the
 * module's lazy holders in an API client or a Volley-based client. Any other value builds a new
 * Volley request queue and starts it before returning it.
 */
package app.factory

import api.ApiClient
import app.misc.ContextHolder
import app.tour.search.MiscHelper
import com.android.volley.RequestQueue
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import coroutines.RequestNetwork
import httpclient.VolleyClient
import network.HttpConnectionProvider

/**
 * Creates one of the network objects of [module], chosen by [event].
 */
class NetworkFactory(@JvmField val module: MiscHelper, @JvmField val event: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any {
        var event = event
        return when (event) {
            0 -> {
                val client = (module.result).getValue()
                ApiClient(client)
            }
            1 -> {
                val client = (module.dependency).getValue()
                VolleyClient(client)
            }
            else -> {
                // Each call of this branch creates and starts a separate queue with its own
                // dispatcher threads, so repeated calls never share one queue.
                val context = module.contextSource.context
                val connectionProvider = HttpConnectionProvider(4)
                val httpStack = HurlStack()
                val network = RequestNetwork()
                network.connectionProvider = connectionProvider
                network.httpStack = httpStack
                // The application context is used so that the cache does not keep a shorter-lived
                // context alive.
                val applicationContext = context.applicationContext
                val cacheDir = ContextHolder(applicationContext, 8)
                val cache = DiskBasedCache(cacheDir)
                val queue = RequestQueue(cache, network)
                // start() stops any running dispatchers, then starts the cache dispatcher and one
                // network dispatcher per thread-pool slot.
                queue.start()
                queue
            }
        }
    }
}
