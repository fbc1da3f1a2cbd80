// Stand-in for VK push core (com.vk.push), which can't be had here: the client side of the SDK's
// bound-service calls to a push host app.
package com.vk.push.core.ipc

import android.content.Context
import com.vk.push.common.Logger

abstract class BaseIPCClient(val context: Context, val logTag: String, logger: Logger) {
    val logger: Logger = logger.createLogger(logTag)

    /** Requests waiting for the service; guard with synchronized on the list. */
    val runningRequests: MutableList<Any?> = ArrayList()

    sealed class BindingResult {
        object Ok : BindingResult()
    }
}

class NoHostsToBindException(message: String? = null) : Exception(message)
