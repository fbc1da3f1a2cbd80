// Stand-in for VK push core (com.vk.push), which can't be had here: the logger the push SDK's parts
// write to, and the default one that writes to the Android log.
package com.vk.push.common

import android.util.Log

interface Logger {
    fun verbose(message: String, throwable: Throwable? = null)

    fun debug(message: String, throwable: Throwable? = null)

    fun info(message: String, throwable: Throwable? = null)

    fun warn(message: String, throwable: Throwable? = null)

    fun error(message: String, throwable: Throwable? = null)

    /** A logger whose tag adds tag to this one's. */
    fun createLogger(tag: String): Logger

    /** A logger tagged with the simple class name of owner. */
    fun createLogger(owner: Any): Logger = createLogger(owner.javaClass.simpleName)
}

class DefaultLogger(private val tag: String) : Logger {
    override fun verbose(message: String, throwable: Throwable?) {
        Log.v(tag, message, throwable)
    }

    override fun debug(message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }

    override fun info(message: String, throwable: Throwable?) {
        Log.i(tag, message, throwable)
    }

    override fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    override fun error(message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    override fun createLogger(tag: String): Logger = DefaultLogger("${this.tag}:$tag")
}
