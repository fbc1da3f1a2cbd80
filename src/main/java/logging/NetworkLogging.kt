package logging

import app.request2.Requests

/** The failure logging of the password request. */
object NetworkLogging {
    /** Logs a failed request and tells whether it failed for want of a network connection. */
    fun logAndCheck(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable): Boolean =
        Requests.noConnection(error, prefix, separator, tag, cause)
}
