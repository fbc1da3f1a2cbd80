package commonparams

import app.request2.Requests

/**
 * The query every auth request carries, in the order the callers pass it: the API key, the
 * request time, the app version, the platform and the user id.
 */
fun commonParams(key: String, time: String, version: String, platform: String, userId: String): List<Pair<String, String>> =
    Requests.sessionParams(key, time, version, platform, userId)
