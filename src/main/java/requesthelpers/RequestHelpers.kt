package requesthelpers

import app.request2.Requests

/** The failure logging of the auth requests. */
object RequestHelpers {
    /** Logs a failed request and tells whether it failed for want of a network connection. */
    fun logAndCheckException(error: Throwable, prefix: StringBuilder, separator: String, tag: String, cause: Throwable): Boolean =
        Requests.noConnection(error, prefix, separator, tag, cause)
}
