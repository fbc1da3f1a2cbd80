package app.factory

import api.ApiClient
import app.misc.ContextHolder
import app.tour.search.MiscHelper
import com.android.volley.b_2
import com.android.volley.d_2
import com.android.volley.f_2
import com.android.volley.toolbox.a_2
import coroutines.RequestNetwork
import httpclient.VolleyClient
import network.HttpConnectionProvider

/**
 * Creates one of the network objects of [module], chosen by [event].
 */
class NetworkFactory(@JvmField val module: MiscHelper, @JvmField val event: Int) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Each call to the last branch builds a new queue with its own threads, and nothing is cached
     * here. Items 0 and 1 take their client from the module's lazies.
     */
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
                val context = module.contextSource.context
                val connectionProvider = HttpConnectionProvider(4)
                val httpStack = a_2()
                val network = RequestNetwork()
                network.connectionProvider = connectionProvider
                network.httpStack = httpStack
                // The application context lives as long as the process, unlike an activity context
                // the module may hold.
                val applicationContext = context.applicationContext
                val cacheDir = ContextHolder(applicationContext, 8)
                val cache = com.android.volley.toolbox.d_2(cacheDir)
                val queue = f_2(cache, network)
                // Stop any dispatchers that are already running before starting new ones
                val cacheDispatcher = queue.i
                if (cacheDispatcher != null) {
                    // The flag is set before interrupt(), so it is already true when the
                    // interrupted thread wakes.
                    cacheDispatcher.e = true
                    cacheDispatcher.interrupt()
                }
                for (dispatcher in queue.h) {
                    if (dispatcher != null) {
                        dispatcher.e = true
                        dispatcher.interrupt()
                    }
                }
                val newCacheDispatcher = b_2(queue.c, queue.d, queue.e, queue.g)
                queue.i = newCacheDispatcher
                newCacheDispatcher.start()
                var index = 0
                // One network dispatcher per slot of h. The array's length fixes the count, and
                // slots are replaced in place.
                while (index < queue.h.size) {
                    val dispatcher = d_2(queue.d, queue.f, queue.e, queue.g)
                    queue.h[index] = dispatcher
                    dispatcher.start()
                    index++
                }
                queue
            }
        }
    }
}
