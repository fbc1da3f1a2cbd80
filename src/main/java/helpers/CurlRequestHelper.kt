/*
 * Three pass-throughs to app.request2.Requests with unchanged argument order; they reach the same
 * helpers as ConfigInfo's timeoutError, parsingError and logAndCheckNoConnection, under other
 * names.
 */
package helpers

import app.request2.Requests

/** The request helpers under the name the meals request imports. */
object CurlRequestHelper {
    fun timeoutError(error: Throwable, prefix: StringBuilder, tag: String, url: String, level: String) = Requests.timeout(error, prefix, tag, url, level)
    fun serializationError(reason: Any?, body: String, url: String, level: String) = Requests.parsing(reason, body, url, level)
    fun isNetworkError(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable) =
        Requests.noConnection(error, prefix, separator, tag, cause)
}
