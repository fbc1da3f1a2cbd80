/*
 * Each member passes its arguments, in the same order, to one app.request2.Requests helper and
 * returns its result, so all behaviour lives in Requests.
 */
package helpers

import app.request2.Requests

/** The request helpers under the name the tour request imports. */
object ConfigInfo {
    fun headersOf(platform: String, separator: Char, version: String, name: String) = Requests.versionHeader(platform, separator, version, name)
    fun logRequestStart(tag: String, url: String) = Requests.startLog(tag, url)
    fun timeoutError(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String) = Requests.timeout(error, prefix, tag, url, level)
    /**
     * CurlRequestHelper.serializationError reaches the same Requests.parsing with the same
     * arguments.
     */
    fun parsingError(reason: Any?, body: String, url: String, level: String) = Requests.parsing(reason, body, url, level)
    fun logAndCheckNoConnection(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable) =
        Requests.noConnection(error, prefix, separator, tag, cause)
}
