// Stand-in for VK push core (com.vk.push), which can't be had here: the client side of the SDK's
// bound-service calls to a push host app.
package com.vk.push.core.ipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.vk.push.common.AppInfo
import com.vk.push.common.Logger

abstract class BaseIPCClient(val context: Context, val logTag: String, logger: Logger) {
    val logger: Logger = logger.createLogger(logTag)

    /** Requests waiting for the service; guard with synchronized on the list. */
    val runningRequests: MutableList<Any?> = ArrayList()

    sealed class BindingResult {
        object Ok : BindingResult()

        /** The host app's service could not be bound (no such app or service on this device). */
        object Failed : BindingResult()
    }

    /** Binds to the push service [componentName] of the host app [appInfo] (d: the shrunk name the callers use). */
    fun d(appInfo: AppInfo, componentName: ComponentName): BindingResult {
        val intent = Intent().setComponent(componentName).setPackage(appInfo.packageName)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
        return if (bound) BindingResult.Ok else BindingResult.Failed
    }
}

class NoHostsToBindException(message: String? = null) : Exception(message)
