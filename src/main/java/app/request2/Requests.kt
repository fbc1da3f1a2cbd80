package app.request2

import app.request.BaseResult
import app.request.ParseError
import app.request.TimedOut
import kotlin.jvm.internal.Ref

/*
 * What the request classes of the Ktor layer share: the common query of a request, the order the
 * signed parameters go in, the version header, and the logging and error results of a call.
 */
object Requests {
    /**
     * The parameters every request carries, in the order the callers pass them: the API key, the
     * request time, the app version, the platform and the user id.
     */
    fun sessionParams(key: String, time: String, version: String, platform: String, userId: String): List<Pair<String, String>> =
        listOf("key" to key, "time" to time, "version" to version, "appType" to platform, "userId" to userId)

    /** The parameters of a request without a user: the API key, time, app version and platform. */
    fun defaultParams(key: String, time: String, version: String, platform: String): List<Pair<String, String>> =
        listOf("key" to key, "time" to time, "version" to version, "appType" to platform)

    /** The parameters in the order they are signed and sent: sorted by name. */
    fun sorted(params: List<Pair<String, String>>): List<Pair<String, String>> = params.sortedBy { it.first }

    /** The version header, "<platform>/<version>" under its name. */
    fun versionHeader(platform: String, separator: Char, version: String, name: String): Map<String, String> =
        mapOf(name to "$platform$separator$version")

    /** Logs the start of a request and hands out the holder its reply body is read into. */
    fun startLog(tag: String, url: String): Ref.ObjectRef<String> {
        BaseApiRepository.logMessage(tag, url)
        return Ref.ObjectRef<String>().also { it.element = "" }
    }

    /** Logs a timed-out request and gives its error result. */
    fun timeout(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String): BaseResult {
        BaseApiRepository.logMessage(tag, prefix.append(error.message).toString())
        return TimedOut(url)
    }

    /** The error result of a reply that could not be read. */
    fun parsing(reason: Any?, body: String, url: String, level: String): BaseResult = ParseError(reason, body, url)

    /** The error a server's text stands for (see app.request.serverError). */
    fun parseCouponError(message: String): BaseResult = app.request.serverError(message)

    /** Logs a failed request and tells whether it failed for want of a network connection. */
    fun noConnection(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable): Boolean {
        BaseApiRepository.logMessage(tag, prefix.append(error.message).append(separator).append(tag).toString())
        return isConnectionFailure(cause)
    }

    fun isConnectionFailure(cause: Throwable): Boolean =
        cause is java.net.UnknownHostException || cause is java.net.ConnectException ||
            cause is java.net.NoRouteToHostException || cause is java.nio.channels.UnresolvedAddressException

    /*
     * The same helpers under the other names the request classes call them by (they import
     * Requests as CharAppender).
     */
    fun buildHeaders(platform: String, separator: Char, version: String, name: String) = versionHeader(platform, separator, version, name)
    fun timeoutError(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String) = timeout(error, prefix, tag, url, level)
    fun timedOut(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String) = timeout(error, prefix, tag, url, level)
    fun buildTimeoutError(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String) = timeout(error, prefix, tag, url, level)
    fun parseError(reason: Any?, body: String, url: String, level: String) = parsing(reason, body, url, level)
    fun errorInfo(reason: Any?, body: String, url: String, level: String) = parsing(reason, body, url, level)
    fun buildParseError(reason: Any?, body: String, url: String, level: String) = parsing(reason, body, url, level)
    fun isConnectionFailure(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable) = noConnection(error, prefix, separator, tag, cause)
    fun appendException(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable) = noConnection(error, prefix, separator, tag, cause)
    fun logAndCheckNoInternet(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable) = noConnection(error, prefix, separator, tag, cause)
    fun startRequestLog(tag: String, url: String) = startLog(tag, url)
}
