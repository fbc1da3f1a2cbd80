package app

import app.request2.Requests

/** The request helpers under the name the tour request imports. */
object AppUtils {
    fun buildSessionEvents(key: String, time: String, version: String, platform: String, userId: String) =
        Requests.sessionParams(key, time, version, platform, userId)
}
