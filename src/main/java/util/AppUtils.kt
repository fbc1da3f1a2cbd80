package util

import app.request2.Requests

/** The request helpers under the name the banner and meals requests import. */
object AppUtils {
    fun buildSessionEvents(key: String, time: String, version: String, platform: String, userId: String) =
        Requests.sessionParams(key, time, version, platform, userId)

    fun buildDefaultSessionEvents(key: String, time: String, version: String, platform: String) =
        Requests.defaultParams(key, time, version, platform)
}
