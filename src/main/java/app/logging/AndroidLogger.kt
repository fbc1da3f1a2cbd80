/*
 * Adapts the push SDK Logger interface to android.util.Log, with each level passing its tag,
 * message and throwable to the matching Log method.
 */
package app.logging

import android.util.Log

import ru.rustore.sdk.pushclient.common.logger.Logger

class AndroidLogger(
    private val tag: String?
) : Logger {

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

    /**
     * Child tags are prefixed by this logger's tag: parent "Push" with child "Token" gives
     * "Push:Token", and without a parent tag the child tag is used alone.
     */
    override fun createLogger(tag: String): com.vk.push.common.Logger {
        var fullTag = tag
        this.tag?.let { fullTag = "${this.tag}:$tag" }
        return AndroidLogger(fullTag)
    }
}
