package app.params

import app.request2.Requests

/** The parameters every payment request carries: API key, time, app version, platform and user. */
fun requestParams(key: String, time: String, version: String, platform: String, userId: String): List<Pair<String, String>> =
    Requests.sessionParams(key, time, version, platform, userId)
