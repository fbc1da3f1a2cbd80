package app.session

import app.request2.Requests

fun buildSessionEvents(key: String, time: String, version: String, platform: String, userId: String) =
    Requests.sessionParams(key, time, version, platform, userId)
